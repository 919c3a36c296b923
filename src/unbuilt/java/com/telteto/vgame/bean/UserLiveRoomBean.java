/*
 * Holds a ret and code pair with one nested DataBean. That DataBean gathers connection strings
 * such as HostAddress, PortNumber and StreamName, user identifiers, gift figures, chat level
 * thresholds, a ConfigiLive group of message and zone strings, a banner list and an
 * AnnouncesBean.DataWarp. Every member is plain storage: getters return the stored reference or
 * primitive and setters overwrite it, with no validation, copying or cross-field rules. Unset
 * String and object fields read as null and unset int fields as 0, so callers cannot tell an
 * explicit 0 from a value never set. The nested types are static, so each can be created and
 * filled on its own.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class UserLiveRoomBean {

    /**
     * A single nested payload, not a list; it stays null until setData is called.
     */
    private DataBean data;
    /**
     * ret and code are kept as text; nothing here compares or parses them.
     */
    private String ret;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static, so it can be built without a UserLiveRoomBean and attached afterwards through
     * setData.
     */
    public static class DataBean {

        /**
         * The grouped options live in ConfigiLive and stay null unless setConflive is called, so
         * callers of getConflive must check for null before reading its strings.
         */
        private ConfigiLive conflive;
        /**
         * Username, Password, HostAddress, ApplicationName, StreamName and PortNumber start with
         * capitals. Field reflection sees these exact names, while bean introspection of
         * getUsername and its siblings reports username, hostAddress and so on.
         */
        private String Username;
        private String Password;
        private String HostAddress;
        private String ApplicationName;
        private String StreamName;
        /**
         * PortNumber is a String, so any text is accepted and a caller needing a number must parse
         * it and handle a failure itself.
         */
        private String PortNumber;
        /**
         * status_follow, is_button_pk, type_lock, is_vip and is_vj are Strings, not booleans; no
         * value is checked, so callers must agree on the text they compare against.
         */
        private String status_follow;
        /**
         * link_rtmp and link_rtmp_test are separate fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private String link_rtmp;
        private String link_rtmp_test;
        private String live_image;
        /**
         * vip_rank is text while the level_ fields are ints, so comparing a rank with a level
         * needs a parse first.
         */
        private String vip_rank;
        private String vip_rank_image;
        private String room_id;
        /**
         * room_type and mdoll are ints, so each reads as 0 until set.
         */
        private int room_type;
        private String live_user_id;
        private String live_user_uid;
        private String live_describe;
        private String live_name;
        private int mdoll;
        private String pin_message;
        private String is_button_pk;
        private String pull_key;
        private String type_lock;
        private String is_vip;
        private String is_vj;
        private String rating_star;
        private String token;
        private String url_api_gift;
        /**
         * Three fixed gift slots, each an int price paired with a String description. Prices
         * default to 0 and descriptions to null independently, so a slot can hold a price with no
         * description. Adding a slot means a new field pair plus accessors, since there is no list
         * or map.
         */
        private int gift_230_price;
        private String gift_230_description;
        private int gift_231_price;
        private String gift_231_description;
        private int gift_511_price;
        private String gift_511_description;
        /**
         * Four int thresholds; nothing here orders them or checks one against another.
         */
        private int level_chat;
        private int level_horn_warp;
        private int level_horn_room;
        private int level_horn_all;
        /**
         * Banner entries reuse BannerBean.DataBean and stay null until setData_banner is called.
         */
        private List<BannerBean.DataBean> data_banner;

        /**
         * Package-private, unlike the private fields above, so code in the same package can read
         * or replace it without the accessors; it starts null, as an unset field would.
         */
        AnnouncesBean.DataWarp data_warp = null;

        /**
         * The accessor names use DataWarp rather than the field name data_warp, so introspection
         * reports a dataWarp property while field reflection sees data_warp.
         */
        public AnnouncesBean.DataWarp getDataWarp() {
            return data_warp;
        }

        public void setDataWarp(AnnouncesBean.DataWarp data_warp) {
            this.data_warp = data_warp;
        }

        /**
         * rating_star is a String, so any star count must be parsed by the reader.
         */
        public String getRating_star() {
            return rating_star;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        /**
         * Returns exactly the String given to setPassword, or null if none was given.
         */
        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getHostAddress() {
            return HostAddress;
        }

        public void setHostAddress(String HostAddress) {
            this.HostAddress = HostAddress;
        }

        public String getApplicationName() {
            return ApplicationName;
        }

        public void setApplicationName(String ApplicationName) {
            this.ApplicationName = ApplicationName;
        }

        public String getStreamName() {
            return StreamName;
        }

        public void setStreamName(String StreamName) {
            this.StreamName = StreamName;
        }

        public String getPortNumber() {
            return PortNumber;
        }

        public void setPortNumber(String PortNumber) {
            this.PortNumber = PortNumber;
        }

        public String getStatus_follow() {
            return status_follow;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public String getLink_rtmp() {
            return link_rtmp;
        }

        public void setLink_rtmp(String link_rtmp) {
            this.link_rtmp = link_rtmp;
        }

        public String getLive_image() {
            return live_image;
        }

        public void setLive_image(String live_image) {
            this.live_image = live_image;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public String getLive_user_id() {
            return live_user_id;
        }

        public void setLive_user_id(String live_user_id) {
            this.live_user_id = live_user_id;
        }

        public String getLive_user_uid() {
            return live_user_uid;
        }

        public void setLive_user_uid(String live_user_uid) {
            this.live_user_uid = live_user_uid;
        }

        public String getLive_describe() {
            return live_describe;
        }

        public void setLive_describe(String live_describe) {
            this.live_describe = live_describe;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public int getMdoll() {
            return mdoll;
        }

        public void setMdoll(int mdoll) {
            this.mdoll = mdoll;
        }

        public String getPin_message() {
            return pin_message;
        }

        public void setPin_message(String pin_message) {
            this.pin_message = pin_message;
        }

        public String getIs_button_pk() {
            return is_button_pk;
        }

        public void setIs_button_pk(String is_button_pk) {
            this.is_button_pk = is_button_pk;
        }

        public String getPull_key() {
            return pull_key;
        }

        public void setPull_key(String pull_key) {
            this.pull_key = pull_key;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getUrl_api_gift() {
            return url_api_gift;
        }

        public void setUrl_api_gift(String url_api_gift) {
            this.url_api_gift = url_api_gift;
        }

        /**
         * Returns 0 when no price has been set, the same result as a price set to 0.
         */
        public int getGift_230_price() {
            return gift_230_price;
        }

        public void setGift_230_price(int gift_230_price) {
            this.gift_230_price = gift_230_price;
        }

        public String getGift_230_description() {
            return gift_230_description;
        }

        public void setGift_230_description(String gift_230_description) {
            this.gift_230_description = gift_230_description;
        }

        public int getGift_231_price() {
            return gift_231_price;
        }

        public void setGift_231_price(int gift_231_price) {
            this.gift_231_price = gift_231_price;
        }

        public String getGift_231_description() {
            return gift_231_description;
        }

        public void setGift_231_description(String gift_231_description) {
            this.gift_231_description = gift_231_description;
        }

        public int getGift_511_price() {
            return gift_511_price;
        }

        public void setGift_511_price(int gift_511_price) {
            this.gift_511_price = gift_511_price;
        }

        public String getGift_511_description() {
            return gift_511_description;
        }

        public void setGift_511_description(String gift_511_description) {
            this.gift_511_description = gift_511_description;
        }

        /**
         * Returns the same ConfigiLive instance that was stored, so changes made through it are
         * seen by every holder of this DataBean.
         */
        public ConfigiLive getConflive() {
            return conflive;
        }

        public void setConflive(ConfigiLive conflive) {
            this.conflive = conflive;
        }

        /**
         * Static nested group of eight String settings, every one null until set. Its fields have
         * no access modifier, so code in the same package can bypass these accessors.
         */
        public static class ConfigiLive {

            /**
             * Two message variants kept side by side; neither setter touches the other, and
             * nothing here chooses between them.
             */
            String message_system_th;
            String message_system_en;
            /**
             * buy_chat and delay_chat are Strings, so a reader that needs a count or a delay must
             * parse them.
             */
            String buy_chat;
            String delay_chat;
            /**
             * The four zone strings are independent; setting one leaves the rest null.
             */
            String chat_zone;
            String call_zone;
            String gift_zone;
            String sound_effect_zone;

            public String getMessage_system_th() {
                return message_system_th;
            }

            public void setMessage_system_th(String message_system_th) {
                this.message_system_th = message_system_th;
            }

            public String getMessage_system_en() {
                return message_system_en;
            }

            public void setMessage_system_en(String message_system_en) {
                this.message_system_en = message_system_en;
            }

            public String getBuy_chat() {
                return buy_chat;
            }

            public void setBuy_chat(String buy_chat) {
                this.buy_chat = buy_chat;
            }

            public String getDelay_chat() {
                return delay_chat;
            }

            public void setDelay_chat(String delay_chat) {
                this.delay_chat = delay_chat;
            }

            public String getChat_zone() {
                return chat_zone;
            }

            public void setChat_zone(String chat_zone) {
                this.chat_zone = chat_zone;
            }

            public String getCall_zone() {
                return call_zone;
            }

            public void setCall_zone(String call_zone) {
                this.call_zone = call_zone;
            }

            public String getGift_zone() {
                return gift_zone;
            }

            public void setGift_zone(String gift_zone) {
                this.gift_zone = gift_zone;
            }

            public String getSound_effect_zone() {
                return sound_effect_zone;
            }

            public void setSound_effect_zone(String sound_effect_zone) {
                this.sound_effect_zone = sound_effect_zone;
            }
        }

        /**
         * These accessors follow ConfigiLive in the source but belong to DataBean, for its
         * link_rtmp_test field.
         */
        public String getLink_rtmp_test() {
            return link_rtmp_test;
        }

        public void setLink_rtmp_test(String link_rtmp_test) {
            this.link_rtmp_test = link_rtmp_test;
        }

        /**
         * The level accessors also belong to DataBean, not ConfigiLive.
         */
        public int getLevel_chat() {
            return level_chat;
        }

        public void setLevel_chat(int level_chat) {
            this.level_chat = level_chat;
        }

        public int getLevel_horn_warp() {
            return level_horn_warp;
        }

        public void setLevel_horn_warp(int level_horn_warp) {
            this.level_horn_warp = level_horn_warp;
        }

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

        /**
         * Returns the stored list itself, so edits through it change this bean's state.
         */
        public List<BannerBean.DataBean> getData_banner() {
            return data_banner;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show through getData_banner.
         */
        public void setData_banner(List<BannerBean.DataBean> data_banner) {
            this.data_banner = data_banner;
        }
    }
}
