/*
 * Holds a code and a ret string plus one nested DataBean record with a token, user identity,
 * pricing and call flags, block and follow flags, and nested DataChat, DataChatMe, DataIncome and
 * DataSellCoupon records plus a coupon record typed from AuthDetailBean. Each class here only
 * stores values through setters and returns them through getters. None parses, validates, copies
 * or derives anything, and no class keeps two fields in step. Most values are Strings even where
 * they look numeric or boolean, so callers convert them and guard against null. The few primitive
 * fields read 0 when never set.
 */
package com.telteto.vgame.bean;

/**
 * Neither this class nor any of its nested classes implements Serializable, so passing these
 * objects through Java serialization fails with NotSerializableException.
 */
public class TokenBean {
    private String code;
    private String ret;
    /**
     * Null until setData runs. getData returns that same DataBean instance, so changes made to it
     * through a getter alter what this TokenBean holds.
     */
    private DataBean data;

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

    /**
     * Static nested, so a DataBean can be created and used without any enclosing TokenBean
     * instance.
     */
    public static class DataBean{
        /**
         * The token is kept as plain text; this class checks neither its format nor any expiry.
         */
        private String token;
        private String user_id;
        private String user_name;
        private String user_logo;
        private String user_uid;
        private String user_gold;

        private String id_chat;
        private String level_chat_pm;
        private String vip_rank;
        private String vip_rank_image;
        private String tip_price;
        private String is_vip;

        /**
         * data_chat and data_chat_me use different types with no field names in common, so one
         * cannot stand in for the other.
         */
        private DataChat data_chat;
        private DataChatMe data_chat_me;

        /**
         * These call and block flags are Strings, and no method here compares them to any value;
         * the caller decides what text means on or off.
         */
        private String is_user_call_vdo;
        private String is_user_call_voice;
        private String is_user_call_receive;
        private String is_block_user_chat;
        private String is_block_user_chat_me;

        /**
         * Declared with AuthDetailBean.DataBean.CouponDataBean, which is a distinct type from the
         * CouponDataBean nested further down in this class.
         */
        private AuthDetailBean.DataBean.CouponDataBean data_receive_coupon;
        /**
         * DataIncome repeats eight field names that DataBean also declares directly: gold_flat,
         * gold_flat_minute, voice_gold_flat, voice_gold_flat_minute, user_voice_gold,
         * is_user_call_vdo, is_user_call_voice and user_gold. The two copies are stored separately
         * and nothing here copies one into the other. A caller must choose which copy it reads,
         * and setting one leaves the other unchanged.
         */
        private DataIncome data_income;

        private String gold_flat;
        private String gold_flat_minute;

        private String voice_gold_flat;
        /**
         * Its accessors are spelled getVoice_Gold_flat_minute and setVoice_Gold_flat_minute, with
         * a capital G the field name lacks, so callers must use that exact spelling.
         */
        private String voice_gold_flat_minute;
        private String user_voice_gold;
        private String is_suspend;
        private String is_chat_status_me;

        /**
         * is_chat_status is the only primitive in DataBean. Unlike the String flags around it, it
         * reads 0 rather than null when never set, so an absent value and a real 0 look alike.
         */
        private int is_chat_status;

        private String is_block;
        private String is_follow_me;
        private String room_chat_id;
        private String is_vj;
        private String warning_text;
        /**
         * Holds a DataSellCoupon object rather than a String flag, even though its name starts
         * with is_ like the String flags around it.
         */
        private DataSellCoupon is_sell_coupon;
        private String is_show_call;
        private String is_block_me;

        /**
         * getDataIncome and getData_income both return data_income, and setDataIncome and
         * setData_income both write it. The two pairs are interchangeable, so the last write
         * through either name is what both getters report.
         */
        public DataIncome getDataIncome() {
            return data_income;
        }

        /**
         * getDataReceiveCoupon and getData_receive_coupon both return data_receive_coupon.
         * setCouponDataBean and setData_receive_coupon both overwrite it.
         */
        public AuthDetailBean.DataBean.CouponDataBean getDataReceiveCoupon() {
            return data_receive_coupon;
        }

        public DataChat getData_chat() {
            return data_chat;
        }

        public DataChatMe getData_chat_me() {
            return data_chat_me;
        }

        public DataIncome getData_income() {
            return data_income;
        }

        public AuthDetailBean.DataBean.CouponDataBean getData_receive_coupon() {
            return data_receive_coupon;
        }

        public String getGold_flat() {
            return gold_flat;
        }

        public String getGold_flat_minute() {
            return gold_flat_minute;
        }

        public String getId_chat() {
            return id_chat;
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

        /**
         * Returns the int as stored; 0 here may mean either an explicit 0 or a value that was
         * never set.
         */
        public int getIs_chat_status() {
            return is_chat_status;
        }

        public String getIs_chat_status_me() {
            return is_chat_status_me;
        }

        public String getIs_follow_me() {
            return is_follow_me;
        }

        public DataSellCoupon getIs_sell_coupon() {
            return is_sell_coupon;
        }

        public String getIs_show_call() {
            return is_show_call;
        }

        public String getIs_suspend() {
            return is_suspend;
        }

        public String getIs_user_call_receive() {
            return is_user_call_receive;
        }

        public String getIs_user_call_vdo() {
            return is_user_call_vdo;
        }

        public String getIs_user_call_voice() {
            return is_user_call_voice;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getLevel_chat_pm() {
            return level_chat_pm;
        }

        public String getRoom_chat_id() {
            return room_chat_id;
        }

        public String getTip_price() {
            return tip_price;
        }

        public String getToken() {
            return token;
        }

        public String getUser_gold() {
            return user_gold;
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

        public String getUser_uid() {
            return user_uid;
        }

        public String getUser_voice_gold() {
            return user_voice_gold;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        /**
         * Capital G spelling, paired with setVoice_Gold_flat_minute below; both read and write
         * voice_gold_flat_minute.
         */
        public String getVoice_Gold_flat_minute() {
            return voice_gold_flat_minute;
        }

        public String getVoice_gold_flat() {
            return voice_gold_flat;
        }

        public String getWarning_text() {
            return warning_text;
        }

        /**
         * Same effect as setData_receive_coupon. Despite its name it takes the AuthDetailBean
         * coupon type, not the CouponDataBean declared in this class.
         */
        public void setCouponDataBean(AuthDetailBean.DataBean.CouponDataBean receive_coupon) {
            this.data_receive_coupon = receive_coupon;
        }

        public void setDataIncome(DataIncome dataIncome) {
            this.data_income = dataIncome;
        }

        public void setData_chat(DataChat data_chat) {
            this.data_chat = data_chat;
        }

        public void setData_chat_me(DataChatMe data_chat_me) {
            this.data_chat_me = data_chat_me;
        }

        public void setData_income(DataIncome data_income) {
            this.data_income = data_income;
        }

        public void setData_receive_coupon(AuthDetailBean.DataBean.CouponDataBean data_receive_coupon) {
            this.data_receive_coupon = data_receive_coupon;
        }

        public void setGold_flat(String gold_flat) {
            this.gold_flat = gold_flat;
        }

        public void setGold_flat_minute(String gold_flat_minute) {
            this.gold_flat_minute = gold_flat_minute;
        }

        public void setId_chat(String id_chat) {
            this.id_chat = id_chat;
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

        /**
         * Takes an int, so a caller holding the status as text must parse it first and deal with a
         * NumberFormatException itself.
         */
        public void setIs_chat_status(int is_chat_status) {
            this.is_chat_status = is_chat_status;
        }

        public void setIs_chat_status_me(String is_chat_status_me) {
            this.is_chat_status_me = is_chat_status_me;
        }

        public void setIs_follow_me(String is_follow_me) {
            this.is_follow_me = is_follow_me;
        }

        public void setIs_sell_coupon(DataSellCoupon is_sell_coupon) {
            this.is_sell_coupon = is_sell_coupon;
        }

        public void setIs_show_call(String is_show_call) {
            this.is_show_call = is_show_call;
        }

        public void setIs_suspend(String is_suspend) {
            this.is_suspend = is_suspend;
        }

        public void setIs_user_call_receive(String is_user_call_receive) {
            this.is_user_call_receive = is_user_call_receive;
        }

        public void setIs_user_call_vdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public void setIs_user_call_voice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setLevel_chat_pm(String level_chat_pm) {
            this.level_chat_pm = level_chat_pm;
        }

        public void setRoom_chat_id(String room_chat_id) {
            this.room_chat_id = room_chat_id;
        }

        public void setTip_price(String tip_price) {
            this.tip_price = tip_price;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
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

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public void setUser_voice_gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }

        public void setVoice_Gold_flat_minute(String voice_gold_flat_minute) {
            this.voice_gold_flat_minute = voice_gold_flat_minute;
        }

        public void setVoice_gold_flat(String voice_gold_flat) {
            this.voice_gold_flat = voice_gold_flat;
        }

        public void setWarning_text(String warning_text) {
            this.warning_text = warning_text;
        }
    }

    /**
     * A separate type from the AuthDetailBean coupon record that DataBean.data_receive_coupon is
     * declared with. Values set here do not reach that field.
     */
    public static class CouponDataBean {
        /**
         * All four values are independent Strings. Nothing checks that min_receive_coupon is not
         * above max_receive_coupon, or that either one parses as a number.
         */
        private String is_receive_coupon;
        private String max_receive_coupon;
        private String min_receive_coupon;
        private String share_receive_coupon;

        /**
         * These accessors use get_ and set_ followed by the field name with its underscores,
         * unlike the getX style elsewhere in this file. Callers must use these exact names.
         */
        public String get_is_receive_coupon() {
            return is_receive_coupon;
        }

        public String get_max_receive_coupon() {
            return max_receive_coupon;
        }

        public String get_min_receive_coupon() {
            return min_receive_coupon;
        }

        public String get_share_receive_coupon() {
            return share_receive_coupon;
        }

        public void set_is_receive_coupon(String is_receive_coupon) {
            this.is_receive_coupon = is_receive_coupon;
        }

        public void set_max_receive_coupon(String max_receive_coupon) {
            this.max_receive_coupon = max_receive_coupon;
        }

        public void set_min_receive_coupon(String min_receive_coupon) {
            this.min_receive_coupon = min_receive_coupon;
        }

        public void set_share_receive_coupon(String share_receive_coupon) {
            this.share_receive_coupon = share_receive_coupon;
        }
    }

    /**
     * These fields are package-private, not private. Any class in com.telteto.vgame.bean can read or
     * write them directly, bypassing the setters.
     */
    public static class DataSellCoupon {
        String image;
        String is_sell;
        String auto_message;

        public String getAuto_message() {
            return auto_message;
        }

        public String getImage() {
            return image;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public void setAuto_message(String auto_message) {
            this.auto_message = auto_message;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }
    }

    public static class DataChatMe{

        /**
         * Each image and video lock has a String max, a String min and a long max limit. The
         * limits are primitives that read 0 when never set, while the String values read null.
         */
        private String chat_lock_img_max;
        private long chat_lock_img_max_limit;
        private String chat_lock_img_min;
        private String chat_lock_vdo_max;
        private long chat_lock_vdo_max_limit;
        private String chat_lock_vdo_min;

        /**
         * Unlike the limits above, this is a String flag; this class does not interpret its value.
         */
        private String is_chat_sale_clip;

        public String getChat_lock_img_max() {
            return chat_lock_img_max;
        }

        public long getChat_lock_img_max_limit() {
            return chat_lock_img_max_limit;
        }

        public String getChat_lock_img_min() {
            return chat_lock_img_min;
        }

        public String getChat_lock_vdo_max() {
            return chat_lock_vdo_max;
        }

        public long getChat_lock_vdo_max_limit() {
            return chat_lock_vdo_max_limit;
        }

        public String getChat_lock_vdo_min() {
            return chat_lock_vdo_min;
        }

        public String getIs_chat_sale_clip() {
            return is_chat_sale_clip;
        }

        public void setChat_lock_img_max(String chat_lock_img_max) {
            this.chat_lock_img_max = chat_lock_img_max;
        }

        public void setChat_lock_img_max_limit(long chat_lock_img_max_limit) {
            this.chat_lock_img_max_limit = chat_lock_img_max_limit;
        }

        public void setChat_lock_img_min(String chat_lock_img_min) {
            this.chat_lock_img_min = chat_lock_img_min;
        }

        public void setChat_lock_vdo_max(String chat_lock_vdo_max) {
            this.chat_lock_vdo_max = chat_lock_vdo_max;
        }

        public void setChat_lock_vdo_max_limit(long chat_lock_vdo_max_limit) {
            this.chat_lock_vdo_max_limit = chat_lock_vdo_max_limit;
        }

        public void setChat_lock_vdo_min(String chat_lock_vdo_min) {
            this.chat_lock_vdo_min = chat_lock_vdo_min;
        }

        public void setIs_chat_sale_clip(String is_chat_sale_clip) {
            this.is_chat_sale_clip = is_chat_sale_clip;
        }
    }

    public static class DataChat{
        private String chat_img;
        private String chat_vdo;
        private String chat_voice;
        private String chat_message;
        /**
         * Both expiry values are Strings and no date parsing happens here, so the format and time
         * zone are whatever the setter was given.
         */
        private String expired_date;
        private String expired_date_me;

        /**
         * A single String, not a List; any splitting into separate hours is left to the caller.
         */
        private String hour_time_list;

        public String getChat_img() {
            return chat_img;
        }

        public String getChat_message() {
            return chat_message;
        }

        public String getChat_vdo() {
            return chat_vdo;
        }

        public String getChat_voice() {
            return chat_voice;
        }

        public String getExpired_date() {
            return expired_date;
        }

        public String getExpired_date_me() {
            return expired_date_me;
        }

        public String getHour_time_list() {
            return hour_time_list;
        }

        public void setChat_img(String chat_img) {
            this.chat_img = chat_img;
        }

        public void setChat_message(String chat_message) {
            this.chat_message = chat_message;
        }

        public void setChat_vdo(String chat_vdo) {
            this.chat_vdo = chat_vdo;
        }

        public void setChat_voice(String chat_voice) {
            this.chat_voice = chat_voice;
        }

        public void setExpired_date(String expired_date) {
            this.expired_date = expired_date;
        }

        public void setExpired_date_me(String expired_date_me) {
            this.expired_date_me = expired_date_me;
        }

        /**
         * The assignment needs no this. only because the parameter is named hourTimeList. Renaming
         * the parameter to hour_time_list would turn the line into a self-assignment that leaves
         * the field unchanged.
         */
        public void setHour_time_list(String hourTimeList) {
            hour_time_list = hourTimeList;
        }
    }

    /**
     * Accessors for the first four fields use the getX/setX shape. The last four use get_ and set_
     * with capitalised words such as get_Is_User_Call_Vdo and get_User_gold, so each name must be
     * spelled exactly as declared.
     */
    public static class DataIncome {
        private String gold_flat;
        private String gold_flat_minute;

        private String voice_gold_flat;
        private String voice_gold_flat_minute;
        private String user_voice_gold;

        private String is_user_call_vdo;
        private String is_user_call_voice;
        private String user_gold;

        /**
         * Reads only this DataIncome's copy; DataBean's own gold_flat is a separate field with no
         * link to this one.
         */
        public String getGold_flat() {
            return gold_flat;
        }

        public String getGold_flat_minute() {
            return gold_flat_minute;
        }

        public String getVoice_gold_flat() {
            return voice_gold_flat;
        }

        public String getVoice_gold_flat_minute() {
            return voice_gold_flat_minute;
        }

        public String get_Is_User_Call_Vdo() {
            return is_user_call_vdo;
        }

        public String get_Is_User_Call_Voice() {
            return is_user_call_voice;
        }

        public String get_User_Voice_Gold() {
            return user_voice_gold;
        }

        public String get_User_gold() {
            return user_gold;
        }

        public void setGold_flat(String gold_flat) {
            this.gold_flat = gold_flat;
        }

        public void setGold_flat_minute(String gold_flat_minute) {
            this.gold_flat_minute = gold_flat_minute;
        }

        public void setVoice_gold_flat(String voice_gold_flat) {
            this.voice_gold_flat = voice_gold_flat;
        }

        public void setVoice_gold_flat_minute(String voice_gold_flat_minute) {
            this.voice_gold_flat_minute = voice_gold_flat_minute;
        }

        public void set_Is_User_Call_Vdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public void set_Is_User_Call_Voice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        public void set_User_Voice_Gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public void set_User_gold(String user_gold) {
            this.user_gold = user_gold;
        }

    }
}
