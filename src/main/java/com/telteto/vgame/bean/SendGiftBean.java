/*
 * Holds a flat set of mostly text values plus nested bonus, rank, score and announcement objects
 * as plain mutable properties. Each getter returns its field exactly as stored, and each setter
 * overwrites it without checks, conversion or derived values, so nothing here depends on call
 * order. Numbers such as balance and qty_each stay as strings and must be parsed by whoever reads
 * them. The nested bonus, rank and score types come from GiftLiveBean, and the inner AnnounceBean
 * groups a second set of gachapon values.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class SendGiftBean {

    /**
     * Every String and object field reads null until its setter runs, and the two int fields read
     * 0, so an absent value looks like null here.
     */
    private String ret;
    private String code;
    private String version;
    private String balance;
    /**
     * Text here, while SendGiftModelBean keeps qty_each as an int, so copying across needs a
     * conversion, e.g. the string "10" parsed to the int 10.
     */
    private String qty_each;
    /**
     * Same split as qty_each: text here, int in SendGiftModelBean.
     */
    private String time_press;
    private String receive_bonus_text;
    private String gachapon;
    /**
     * Not linked to the gachapon_jackpot and gachapon_jackpot_time inside AnnounceBean; the outer
     * and inner copies are set separately and nothing keeps them equal.
     */
    private String gachapon_jackpot;
    private String gachapon_jackpot_time;
    private String gachapon_jackpot_type;
    private String gift_id;
    private String pack_effect_type;
    private String consumption_gift_call;
    /**
     * isCartoon is text, not boolean, so any check on it is a string comparison.
     */
    private String isCartoon;
    private String jr_point;
    private String jr_receive_all;
    private String mbull_receive_all;
    private String mdoll_receive_all;
    private String mtoken_receive_all;
    /**
     * Int field: unset reads 0, so a received count of 0 cannot be told apart from a count that
     * was never set.
     */
    private int gift_receive_number;
    /**
     * Same nested type that SendGiftModelBean holds, so the object can be moved between the two
     * beans without conversion.
     */
    private GiftLiveBean.DataBonusBean data_bonus;
    private String stop_send_gift;
    private String order_item_no;
    private String gift_icon;
    /**
     * gift_number is an int here and in SendGiftModelBean, so it copies across directly, unlike
     * qty_each and time_press.
     */
    private int gift_number;
    private String englishName;
    private List<GiftLiveBean.DataRankBean> data_rank;
    /**
     * score1 and score2 share the ScoreBean type but are stored independently; setting one never
     * touches the other.
     */
    private GiftLiveBean.ScoreBean score1;
    private GiftLiveBean.ScoreBean score2;
    private String pack_gift_id_ref;
    private String item_orderno;
    private AnnounceBean announce_gachapon;
    private String auto_send_gift_delay;
    private String date_time;

    /**
     * date_time is held as raw text; no parsing or time-zone handling happens here, so its format
     * is whatever the setter was given.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public AnnounceBean getAnnounce_gachapon() {
        return announce_gachapon;
    }

    public void setAnnounce_gachapon(AnnounceBean announce_gachapon) {
        this.announce_gachapon = announce_gachapon;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the balance text unparsed; a caller needing a number must convert it and handle null
     * or non-numeric text.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getQty_each() {
        return qty_each;
    }

    public void setQty_each(String qty_each) {
        this.qty_each = qty_each;
    }

    public String getTime_press() {
        return time_press;
    }

    public void setTime_press(String time_press) {
        this.time_press = time_press;
    }


    public String getGachapon_jackpot() {
        return gachapon_jackpot;
    }

    public void setGachapon_jackpot(String gachapon_jackpot) {
        this.gachapon_jackpot = gachapon_jackpot;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getPack_effect_type() {
        return pack_effect_type;
    }

    public void setPack_effect_type(String pack_effect_type) {
        this.pack_effect_type = pack_effect_type;
    }

    public String getGachapon() {
        return gachapon;
    }

    public void setGachapon(String gachapon) {
        this.gachapon = gachapon;
    }

    public String getConsumption_gift_call() {
        return consumption_gift_call;
    }

    public void setConsumption_gift_call(String consumption_gift_call) {
        this.consumption_gift_call = consumption_gift_call;
    }

    public String getIsCartoon() {
        return isCartoon;
    }

    public void setIsCartoon(String isCartoon) {
        this.isCartoon = isCartoon;
    }

    public String getJr_point() {
        return jr_point;
    }

    public void setJr_point(String jr_point) {
        this.jr_point = jr_point;
    }

    public String getJr_receive_all() {
        return jr_receive_all;
    }

    public void setJr_receive_all(String jr_receive_all) {
        this.jr_receive_all = jr_receive_all;
    }

    public String getMbull_receive_all() {
        return mbull_receive_all;
    }

    public void setMbull_receive_all(String mbull_receive_all) {
        this.mbull_receive_all = mbull_receive_all;
    }

    public String getMdoll_receive_all() {
        return mdoll_receive_all;
    }

    public void setMdoll_receive_all(String mdoll_receive_all) {
        this.mdoll_receive_all = mdoll_receive_all;
    }

    public String getMtoken_receive_all() {
        return mtoken_receive_all;
    }

    public void setMtoken_receive_all(String mtoken_receive_all) {
        this.mtoken_receive_all = mtoken_receive_all;
    }

    /**
     * Flag held as text; only a string comparison can test it.
     */
    public String getStop_send_gift() {
        return stop_send_gift;
    }

    public void setStop_send_gift(String stop_send_gift) {
        this.stop_send_gift = stop_send_gift;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public int getGift_number() {
        return gift_number;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getGachapon_jackpot_time() {
        return gachapon_jackpot_time;
    }

    public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
        this.gachapon_jackpot_time = gachapon_jackpot_time;
    }

    public int getGift_receive_number() {
        return gift_receive_number;
    }

    public void setGift_receive_number(int gift_receive_number) {
        this.gift_receive_number = gift_receive_number;
    }

    public GiftLiveBean.DataBonusBean getData_bonus() {
        return data_bonus;
    }

    public void setData_bonus(GiftLiveBean.DataBonusBean data_bonus) {
        this.data_bonus = data_bonus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean's
     * state; it may be null.
     */
    public List<GiftLiveBean.DataRankBean> getData_rank() {
        return data_rank;
    }

    /**
     * Keeps the caller's list reference; later edits to that list by the caller also show through
     * getData_rank.
     */
    public void setData_rank(List<GiftLiveBean.DataRankBean> data_rank) {
        this.data_rank = data_rank;
    }

    /**
     * pack_gift_id_ref is a separate string from gift_id; neither setter updates the other.
     */
    public String getPack_gift_id_ref() {
        return pack_gift_id_ref;
    }

    public void setPack_gift_id_ref(String pack_gift_id_ref) {
        this.pack_gift_id_ref = pack_gift_id_ref;
    }

    public GiftLiveBean.ScoreBean getScore1() {
        return score1;
    }

    public void setScore1(GiftLiveBean.ScoreBean score1) {
        this.score1 = score1;
    }

    public GiftLiveBean.ScoreBean getScore2() {
        return score2;
    }

    public void setScore2(GiftLiveBean.ScoreBean score2) {
        this.score2 = score2;
    }

    public String getItem_orderno() {
        return item_orderno;
    }

    public void setItem_orderno(String item_orderno) {
        this.item_orderno = item_orderno;
    }

    public String getReceive_bonus_text() {
        return receive_bonus_text;
    }

    public void setReceive_bonus_text(String receive_bonus_text) {
        this.receive_bonus_text = receive_bonus_text;
    }

    public String getGachapon_jackpot_type() {
        return gachapon_jackpot_type;
    }

    public void setGachapon_jackpot_type(String gachapon_jackpot_type) {
        this.gachapon_jackpot_type = gachapon_jackpot_type;
    }

    /**
     * Delay kept as text; a caller using it for timing has to parse it, and no unit is fixed by
     * this class.
     */
    public String getAuto_send_gift_delay() {
        return auto_send_gift_delay;
    }

    public void setAuto_send_gift_delay(String auto_send_gift_delay) {
        this.auto_send_gift_delay = auto_send_gift_delay;
    }

    /**
     * Non-static inner class, so each instance carries a reference to an enclosing SendGiftBean,
     * and code outside must create one as outer.new AnnounceBean(). Its fields are all text, and
     * its accessors, like the outer ones, only read or write one field.
     */
    public class AnnounceBean {

        private String gachapon_jackpot;
        private String gachapon_jackpot_time;
        /**
         * gachapon_user_id, together with gachapon_user_name and gachapon_coupon, matches text
         * fields of the same names in SendGiftModelBean, so these copy across as strings without
         * conversion.
         */
        private String gachapon_user_id;
        private String gachapon_user_level;
        private String gachapon_user_name;
        private String gachapon_message;
        private String gachapon_user_logo;
        private String gachapon_vip_rank;
        /**
         * VIP flag and rank kept as text, so any check on them compares strings.
         */
        private String gachapon_is_vip;
        private String gachapon_gift_name;
        private String gachapon_coupon;

        public String getGachapon_jackpot() {
            return gachapon_jackpot;
        }

        public void setGachapon_jackpot(String gachapon_jackpot) {
            this.gachapon_jackpot = gachapon_jackpot;
        }

        public String getGachapon_jackpot_time() {
            return gachapon_jackpot_time;
        }

        public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
            this.gachapon_jackpot_time = gachapon_jackpot_time;
        }

        public String getGachapon_user_id() {
            return gachapon_user_id;
        }

        public void setGachapon_user_id(String gachapon_user_id) {
            this.gachapon_user_id = gachapon_user_id;
        }

        public String getGachapon_user_level() {
            return gachapon_user_level;
        }

        public void setGachapon_user_level(String gachapon_user_level) {
            this.gachapon_user_level = gachapon_user_level;
        }

        public String getGachapon_user_name() {
            return gachapon_user_name;
        }

        public void setGachapon_user_name(String gachapon_user_name) {
            this.gachapon_user_name = gachapon_user_name;
        }

        public String getGachapon_message() {
            return gachapon_message;
        }

        public void setGachapon_message(String gachapon_message) {
            this.gachapon_message = gachapon_message;
        }

        public String getGachapon_user_logo() {
            return gachapon_user_logo;
        }

        public void setGachapon_user_logo(String gachapon_user_logo) {
            this.gachapon_user_logo = gachapon_user_logo;
        }

        public String getGachapon_vip_rank() {
            return gachapon_vip_rank;
        }

        public void setGachapon_vip_rank(String gachapon_vip_rank) {
            this.gachapon_vip_rank = gachapon_vip_rank;
        }

        public String getGachapon_is_vip() {
            return gachapon_is_vip;
        }

        public void setGachapon_is_vip(String gachapon_is_vip) {
            this.gachapon_is_vip = gachapon_is_vip;
        }

        public  String getGachapon_gift_name() {
            return gachapon_gift_name;
        }

        public void setGachapon_gift_name(String gachapon_gift_name) {
            this.gachapon_gift_name = gachapon_gift_name;
        }

        /**
         * Returns the coupon text as stored, null until setGachapon_coupon runs.
         */
        public String getGachapon_coupon() {
            return gachapon_coupon;
        }

        public void setGachapon_coupon(String gachapon_coupon) {
            this.gachapon_coupon = gachapon_coupon;
        }
    }
}
