/*
 * Holds one gift-list response as plain data with no logic of its own: top-level status strings, a
 * raw banner element and a list of DataBean groups, each carrying a name, a selection flag and a
 * list of MoreGiftBean entries. Each MoreGiftBean nests two ScoreBean values, a list of
 * DataRankBean rows and one DataBonusBean. Every getter returns the stored reference and every
 * setter stores the one it is given, so a list read through a getter and then changed also changes
 * the bean. When Gson fills these classes with its default field mapping, each JSON key has to
 * match a field name exactly, so renaming a field changes which key it reads, whatever the
 * accessor is called.
 */
package com.telteto.vgame.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike every nested class, so a DataBean or MoreGiftBean can go
 * through Java serialization on its own while the whole response cannot.
 */
public class GiftLiveBean {

    /**
     * One named group of gifts; type_name labels the group and moregift holds its entries in list
     * order.
     */
    public static class DataBean implements Serializable {
        private String type_name;
        /**
         * Primitive, so it is false when nothing sets it, and setSelect can change it afterwards.
         */
        private boolean select;
        /**
         * Null rather than empty when the key is absent, so callers that loop over getMoregift()
         * need a null check first.
         */
        private List<MoreGiftBean> moregift;

        public List<MoreGiftBean> getMoregift() {
            return moregift;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setMoregift(List<MoreGiftBean> moregift) {
            this.moregift = moregift;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * Every nested field type here (ScoreBean, DataRankBean, DataBonusBean) also implements
     * Serializable, so adding a field whose type does not would make Java serialization of this
     * class throw NotSerializableException.
     */
    public static class MoreGiftBean implements Serializable {
        private boolean select;
        private String date_time;
        private String gift_id;
        /**
         * jr_point, price and gold are kept as text, so any arithmetic on them needs parsing by
         * the caller, and each is null when its key is absent.
         */
        private String jr_point;
        private String price;
        private String gold;
        private String mdoll_receive_all;
        private String name;
        private String englishName;
        private String name_th;
        private String icon;
        private String action_type;
        /**
         * Primitive int, so an absent key leaves 0; two accessor pairs,
         * getGift_number/setGift_number and getNumber/setNumber, read and write this same field.
         */
        private int gift_number;
        private String animation_flag;
        private String stop_send_gift;
        private String receive_bonus_text;
        private String qty_each;
        /**
         * score1 and score2 are independent ScoreBean objects, each null until set, so both need
         * checking before getScore() or getUser_id() is called on them.
         */
        private ScoreBean score1;
        private ScoreBean score2;
        /**
         * Null when absent; each DataRankBean row holds only strings, including is_vip and
         * vip_rank, which callers have to compare as text.
         */
        private List<DataRankBean> data_rank;
        private String link;
        private String list_amount;
        private String gift_icon_random;
        private String gachapon;
        private String gachapon_jackpot_type;
        private String gachapon_jackpot;
        private String gachapon_jackpot_time;
        private String gachapon_message;
        /**
         * The key and field are is_gift_target, while the accessors are named getIs_target_gift
         * and setIs_target_gift.
         */
        private String is_gift_target;
        private String auto_send_gift_delay;
        /**
         * The initializer gives "0" whenever the object is built by its no-argument constructor
         * and nothing overwrites it, so a response without this key still reads as "0" rather than
         * null.
         */
        private String time_press = "0";


        private String mtoken_receive_all;
        private String mbull_receive_all;

        /**
         * A single nested object, not a list, so a gift has at most one bonus record.
         */
        private DataBonusBean data_bonus;
        private String jr_receive_all;
        private String order_item_no;
        private String gift_description_en;
        private String gift_description_th;
        private String user_id;
        private String user_name;
        private String isCartoon;
        private String pack_effect_type;
        private String pack_gift_id_ref;

        /**
         * gift_random_id and gift_random_pic are separate from gift_icon_random; each has its own
         * key and accessor pair.
         */
        private String gift_random_id;
        private String gift_random_pic;

        public String getAction_type() {
            return action_type;
        }

        public String getAnimation_flag() {
            return animation_flag;
        }

        public String getAuto_send_gift_delay() {
            return auto_send_gift_delay;
        }

        public DataBonusBean getData_bonus() {
            return data_bonus;
        }

        public List<DataRankBean> getData_rank() {
            return data_rank;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getGachapon() {
            return gachapon;
        }

        public String getGachapon_jackpot() {
            return gachapon_jackpot;
        }

        public String getGachapon_jackpot_time() {
            return gachapon_jackpot_time;
        }

        public String getGachapon_jackpot_type() {
            return gachapon_jackpot_type;
        }

        public String getGachapon_message() {
            return gachapon_message;
        }

        public String getGift_description_en() {
            return gift_description_en;
        }

        public String getGift_description_th() {
            return gift_description_th;
        }

        public String getGift_icon_random() {
            return gift_icon_random;
        }

        public String getGift_id() {
            return gift_id;
        }

        public int getGift_number() {
            return gift_number;
        }

        public String getGift_random_id() {
            return gift_random_id;
        }

        public String getGift_random_pic() {
            return gift_random_pic;
        }

        public String getGold() {
            return gold;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Reads is_gift_target; the accessor name swaps the word order of the field.
         */
        public String getIs_target_gift() {
            return is_gift_target;
        }

        public String getJr_point() {
            return jr_point;
        }

        public String getJr_receive_all() {
            return jr_receive_all;
        }

        public String getLink() {
            return link;
        }

        public String getList_amount() {
            return list_amount;
        }

        public String getMbull_receive_all() {
            return mbull_receive_all;
        }

        public String getMdoll_receive_all() {
            return mdoll_receive_all;
        }

        public String getMtoken_receive_all() {
            return mtoken_receive_all;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsCartoon() {
            return isCartoon;
        }

        public void setIsCartoon(String isCartoon) {
            this.isCartoon = isCartoon;
        }

        /**
         * getNameTH and setNameTH read and write name_th, so the JSON key to use is name_th, not
         * nameTH.
         */
        public String getNameTH() {
            return name_th;
        }

        public void setNameTH(String name_th) {
            this.name_th = name_th;
        }

        /**
         * Same field as getGift_number: after setNumber(3), getGift_number() returns 3, and after
         * setGift_number(5), getNumber() returns 5.
         */
        public int getNumber() {
            return gift_number;
        }

        public void setNumber(int gift_number) {
            this.gift_number = gift_number;
        }

        public String getOrder_item_no() {
            return order_item_no;
        }

        public String getPack_effect_type() {
            return pack_effect_type;
        }

        public String getPack_gift_id_ref() {
            return pack_gift_id_ref;
        }

        public String getPrice() {
            return price;
        }

        public String getQty_each() {
            return qty_each;
        }

        public String getReceive_bonus_text() {
            return receive_bonus_text;
        }

        public ScoreBean getScore1() {
            return score1;
        }

        public ScoreBean getScore2() {
            return score2;
        }

        /**
         * getSelect and isSelect both return the one select field, so either name gives the same
         * value.
         */
        public boolean getSelect() {
            return select;
        }

        public boolean isSelect() {
            return select;
        }

        public String getStop_send_gift() {
            return stop_send_gift;
        }

        public String getTime_press() {
            return time_press;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public void setAnimation_flag(String animation_flag) {
            this.animation_flag = animation_flag;
        }

        public void setAuto_send_gift_delay(String auto_send_gift_delay) {
            this.auto_send_gift_delay = auto_send_gift_delay;
        }

        public void setData_bonus(DataBonusBean data_bonus) {
            this.data_bonus = data_bonus;
        }

        public void setData_rank(List<DataRankBean> data_rank) {
            this.data_rank = data_rank;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setGachapon(String gachapon) {
            this.gachapon = gachapon;
        }

        public void setGachapon_jackpot(String gachapon_jackpot) {
            this.gachapon_jackpot = gachapon_jackpot;
        }

        public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
            this.gachapon_jackpot_time = gachapon_jackpot_time;
        }

        public void setGachapon_jackpot_type(String gachapon_jackpot_type) {
            this.gachapon_jackpot_type = gachapon_jackpot_type;
        }

        public void setGachapon_message(String gachapon_message) {
            this.gachapon_message = gachapon_message;
        }

        public void setGift_description_en(String gift_description_en) {
            this.gift_description_en = gift_description_en;
        }

        public void setGift_description_th(String gift_description_th) {
            this.gift_description_th = gift_description_th;
        }

        public void setGift_icon_random(String gift_icon_random) {
            this.gift_icon_random = gift_icon_random;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }

        public void setGift_random_id(String gift_random_id) {
            this.gift_random_id = gift_random_id;
        }

        public void setGift_random_pic(String gift_random_pic) {
            this.gift_random_pic = gift_random_pic;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_target_gift(String is_gift_target) {
            this.is_gift_target = is_gift_target;
        }

        public void setJr_point(String jr_point) {
            this.jr_point = jr_point;
        }

        public void setJr_receive_all(String jr_receive_all) {
            this.jr_receive_all = jr_receive_all;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setList_amount(String list_amount) {
            this.list_amount = list_amount;
        }

        public void setMbull_receive_all(String mbull_receive_all) {
            this.mbull_receive_all = mbull_receive_all;
        }

        public void setMdoll_receive_all(String mdoll_receive_all) {
            this.mdoll_receive_all = mdoll_receive_all;
        }

        public void setMtoken_receive_all(String mtoken_receive_all) {
            this.mtoken_receive_all = mtoken_receive_all;
        }

        public void setOrder_item_no(String order_item_no) {
            this.order_item_no = order_item_no;
        }

        public void setPack_effect_type(String pack_effect_type) {
            this.pack_effect_type = pack_effect_type;
        }

        public void setPack_gift_id_ref(String pack_gift_id_ref) {
            this.pack_gift_id_ref = pack_gift_id_ref;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQty_each(String qty_each) {
            this.qty_each = qty_each;
        }

        public void setReceive_bonus_text(String receive_bonus_text) {
            this.receive_bonus_text = receive_bonus_text;
        }

        public void setScore1(ScoreBean score1) {
            this.score1 = score1;
        }

        public void setScore2(ScoreBean score2) {
            this.score2 = score2;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStop_send_gift(String stop_send_gift) {
            this.stop_send_gift = stop_send_gift;
        }

        /**
         * Overwrites the "0" default; passing null here makes getTime_press return null
         * afterwards.
         */
        public void setTime_press(String time_press) {
            this.time_press = time_press;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Cooldown and start time are held as strings, and callers parse them. The fields are
     * package-private, so code in com.telteto.vgame.bean can write them without the setters.
     */
    public static class DataBonusBean implements Serializable {
        /**
         * All three values are strings with no initializer, so each stays null until set.
         */
        String cooldown_bonus, receive_id, start_bonus_time;

        public String getCooldown_bonus() {
            return cooldown_bonus;
        }

        public String getReceive_id() {
            return receive_id;
        }

        public String getStart_bonus_time() {
            return start_bonus_time;
        }

        public void setCooldown_bonus(String cooldown_bonus) {
            this.cooldown_bonus = cooldown_bonus;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        public void setStart_bonus_time(String start_bonus_time) {
            this.start_bonus_time = start_bonus_time;
        }
    }

    public static class DataRankBean implements Serializable {
        /**
         * One ranking row; six string fields, each null until set, with no numeric typing for
         * vip_rank.
         */
        String use_coupon, user_logo, vip_rank, user_id, is_vip, user_name;

        public String getIs_vip() {
            return is_vip;
        }

        public String getUse_coupon() {
            return use_coupon;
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

        public String getVip_rank() {
            return vip_rank;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setUse_coupon(String use_coupon) {
            this.use_coupon = use_coupon;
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

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }
    }

    public static class ScoreBean implements Serializable {
        /**
         * score is a string, so ordering scores means parsing them; comparing the strings directly
         * orders "9" after "10".
         */
        String score, user_id;

        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }


    /**
     * Kept as an unparsed JsonElement so the key can carry any JSON shape (object, array or
     * primitive); callers must test which kind it is before reading it.
     */
    private JsonElement data_banner_icon;
    private String ret;
    private String call_time;
    private String code;
    private String isNull;
    private String mlive_point;
    private String coupou;
    /**
     * The top-level list of gift groups; null, not empty, when the key is absent.
     */
    private List<DataBean> data;

    public String getCall_time() {
        return call_time;
    }

    public String getCode() {
        return code;
    }

    public String getCoupou() {
        return coupou;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes what later calls to
     * getData see.
     */
    public List<DataBean> getData() {
        return data;
    }

    public JsonElement getDataBannerIcon() {
        return data_banner_icon;
    }

    public String getIsNull() {
        return isNull;
    }

    /**
     * Unlike the other top-level fields, mlive_point has no setter in this class, so outside code
     * can only read it.
     */
    public String getMlive_point() {
        return mlive_point;
    }

    public String getRet() {
        return ret;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupou(String coupou) {
        this.coupou = coupou;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDataBannerIcon(JsonElement data_banner_icon) {
        this.data_banner_icon = data_banner_icon;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
