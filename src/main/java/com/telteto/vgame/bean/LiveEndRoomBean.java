/*
 * Holds the totals and room list for one result as plain fields with getter and setter pairs,
 * nested three levels deep: the outer object, a list of DataLive entries, and a list of
 * DataBannerSmall items under each entry. The accessors only read and write fields and check
 * nothing, so any String or list may be null and the int fields read as 0 when never set. Every
 * level implements Serializable. Gson's SerializedName is used on one field, so when Gson builds
 * the object the field names are the keys it matches, and renaming a field changes which key fills
 * it.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of this object walks into data_live and each nested list, so each element
 * class must stay Serializable; ArrayList and String already are.
 */
public class LiveEndRoomBean implements Serializable {

    /**
     * total_audience : 直播间观众数
     * received_coin : 收到的金币
     * received_coupon : 收到的金券
     * receive_mbull : 获得牛牛
     * receive_mdoll : 获得玩偶
     * live_name : 主播名字
     * live_time : 开始时长
     * receive_bonus_text：显示文案 获得积分/年费会员
     */

    private String ret;
    /**
     * code and the count fields below are kept as String, so numeric text arrives unchanged and
     * any arithmetic on it needs parsing by the caller.
     */
    private String code;
    private String total_audience;
    private String received_coin;
    private String received_coupon;
    /**
     * receive_mbull and receive_mdoll are primitive ints, so unlike the String counts they cannot
     * be null, and a value that was never set reads as 0, which cannot be told apart from a real
     * 0.
     */
    private int receive_mbull;
    private int receive_mdoll;
    private String live_name;
    private String live_time;
    /**
     * Gson fills this from the key receive_bonus_text, the field name, and not from the name of
     * its accessors.
     */
    private String receive_bonus_text;
    /**
     * Stays null until something sets it, so iteration needs a null check first.
     */
    private ArrayList<DataLive> data_live;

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

    public String getTotal_audience() {
        return total_audience;
    }

    public void setTotal_audience(String total_audience) {
        this.total_audience = total_audience;
    }

    public String getReceived_coin() {
        return received_coin;
    }

    public void setReceived_coin(String received_coin) {
        this.received_coin = received_coin;
    }

    public String getReceived_coupon() {
        return received_coupon;
    }

    public void setReceived_coupon(String received_coupon) {
        this.received_coupon = received_coupon;
    }

    public int getReceive_mbull() {
        return receive_mbull;
    }

    public void setReceive_mbull(int receive_mbull) {
        this.receive_mbull = receive_mbull;
    }

    public int getReceive_mdoll() {
        return receive_mdoll;
    }

    public void setReceive_mdoll(int receive_mdoll) {
        this.receive_mdoll = receive_mdoll;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    /**
     * Returns the stored list itself, not a copy, so items a caller adds or removes change this
     * object.
     */
    public ArrayList<DataLive> getData_live() {
        return data_live;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getData_live.
     */
    public void setData_live(ArrayList<DataLive> data_live) {
        this.data_live = data_live;
    }

    /**
     * The accessor name differs from the field: this pair reads and writes receive_bonus_text.
     */
    public String getReceive_score_coupon() {
        return receive_bonus_text;
    }

    public void setReceive_score_coupon(String receive_score_coupon) {
        this.receive_bonus_text = receive_score_coupon;
    }

    /**
     * One room entry in data_live. Most values are Strings, and only user_voice_gold and user_gold
     * are ints that default to 0.
     */
    public static class DataLive implements Serializable {

        private String state;
        private String order_number;
        private String room_id;
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String room_type;
        private String public_flv;
        /**
         * A String here, whereas LiveUserViewBean.DataBean keeps rating_star as an int, so copying
         * between the two needs a conversion.
         */
        private String rating_star;
        private String user_country;
        private String ui_sub_type;
        private String user_describe;
        private int user_voice_gold;
        private String topic_live;
        private String speak_language;
        /**
         * Exposed as getIsCallVdo and setIsCallVdo rather than following the snake-case accessors
         * around it, while Gson still matches the key is_call_vdo.
         */
        private String is_call_vdo;
        private String type_lock;
        private String is_vip;
        private String vip_rank;
        private String live_order_num;
        /**
         * Primitive like user_voice_gold, so a missing value reads as 0.
         */
        private int user_gold;
        private String url_api_live;
        /**
         * A String here while LiveUserViewBean keeps a field of the same name as an int, so values
         * moving between the two need parsing.
         */
        private String ccuid_now;
        private String is_vip_show;
        private String is_vip_rank;
        private String vip_rank_special;
        private String is_call_voice;
        private String is_vj;
        private String vip_rank_show;
        private String is_user_call_vdo;
        private String is_user_call_voice;
        /**
         * Reached through getDataBanner and setDataBanner, but under Gson it is filled from the
         * key data, because the field name sets the key.
         */
        private ArrayList<DataBannerSmall> data;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getPublic_flv() {
            return public_flv;
        }

        public void setPublic_flv(String public_flv) {
            this.public_flv = public_flv;
        }

        public String getRating_star() {
            return rating_star;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public String getUi_sub_type() {
            return ui_sub_type;
        }

        public void setUi_sub_type(String ui_sub_type) {
            this.ui_sub_type = ui_sub_type;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public int getUser_voice_gold() {
            return user_voice_gold;
        }

        public void setUser_voice_gold(int user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public String getTopic_live() {
            return topic_live;
        }

        public void setTopic_live(String topic_live) {
            this.topic_live = topic_live;
        }

        public String getSpeak_language() {
            return speak_language;
        }

        public void setSpeak_language(String speak_language) {
            this.speak_language = speak_language;
        }

        public String getIsCallVdo() {
            return is_call_vdo;
        }

        public void setIsCallVdo(String is_call_vdo) {
            this.is_call_vdo = is_call_vdo;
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

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getLive_order_num() {
            return live_order_num;
        }

        public void setLive_order_num(String live_order_num) {
            this.live_order_num = live_order_num;
        }

        public int getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(int user_gold) {
            this.user_gold = user_gold;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getIs_vip_show() {
            return is_vip_show;
        }

        public void setIs_vip_show(String is_vip_show) {
            this.is_vip_show = is_vip_show;
        }

        public String getIs_vip_rank() {
            return is_vip_rank;
        }

        public void setIs_vip_rank(String is_vip_rank) {
            this.is_vip_rank = is_vip_rank;
        }

        public String getVip_rank_special() {
            return vip_rank_special;
        }

        public void setVip_rank_special(String vip_rank_special) {
            this.vip_rank_special = vip_rank_special;
        }

        public String getIs_call_voice() {
            return is_call_voice;
        }

        public void setIs_call_voice(String is_call_voice) {
            this.is_call_voice = is_call_voice;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getVip_rank_show() {
            return vip_rank_show;
        }

        public void setVip_rank_show(String vip_rank_show) {
            this.vip_rank_show = vip_rank_show;
        }

        public String getIs_user_call_vdo() {
            return is_user_call_vdo;
        }

        public void setIs_user_call_vdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public String getIs_user_call_voice() {
            return is_user_call_voice;
        }

        public void setIs_user_call_voice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        /**
         * Returns the live list reference, so callers that add or remove banners change this
         * entry.
         */
        public ArrayList<DataBannerSmall> getDataBanner() {
            return data;
        }

        public void setDataBanner(ArrayList<DataBannerSmall> data) {
            this.data = data;
        }

        /**
         * One item in a DataLive entry's data list, and all six of its values are Strings.
         */
        public static class DataBannerSmall implements Serializable {

            /**
             * Maps the incoming key id onto banner_id, so the Java name can differ from the key;
             * without the annotation Gson would look for banner_id instead.
             */
            @SerializedName("id")
            private String banner_id;
            private String name;
            private String game_id;
            private String link;
            private String img;
            private String web_open_type;


            /**
             * Returns the value that was read from the key id, because of the annotation on the
             * field.
             */
            public String getBanner_id() {
                return banner_id;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getWeb_open_type() {
                return web_open_type;
            }

            /**
             * Plain setter like the rest: the value is stored as given, with no check on its
             * content.
             */
            public void setWeb_open_type(String web_open_type) {
                this.web_open_type = web_open_type;
            }
        }
    }
}
