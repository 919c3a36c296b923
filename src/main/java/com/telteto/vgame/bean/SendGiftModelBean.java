/*
 * Keeps the state of one gift entry as mutable properties: sender and receiver identity, gift and
 * pack data, gachapon values, counters, timestamps, a Runnable and an index. Unlike SendGiftBean,
 * qty_each and time_press are ints here, and several text fields start as the empty string instead
 * of null. Each accessor reads or writes a single field with no checks, so no call order is
 * required. setCurrentIndex returns the bean itself for chaining, while every other setter returns
 * void.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class SendGiftModelBean {
    private String user_id;
    private String user_id_receiver;
    private String user_name_receiver;
    private String user_name;
    private String user_pic;
    private String is_vip;
    /**
     * The explicit 0 equals the int default; like time_press, gift_number and giftCount, an unset
     * value reads 0, so zero cannot be told from never set.
     */
    private int qty_each = 0;
    private String vip_rank_image;
    private int time_press;
    private String receive_bonus_text;
    /**
     * Starts as the empty string, as do pack_effect_type, pack_gift_id_ref, is_gift_target, the
     * three gachapon_jackpot fields and stop_send_gift, so calling equals or isEmpty on them
     * before any setter runs does not throw; a setter given null removes that guarantee.
     */
    private String gachapon = "";
    private String gachapon_coupon;
    private String gachapon_user_id;
    private String gachapon_user_name;
    private String gift_id;
    private String pack_effect_type = "";
    private String pack_gift_id_ref = "";
    private String isCartoon;
    //整个礼物列表ITEM的生命周期
    private long giftExistTime;
    //最后刷新动画的时间-卡通
    private long latestRefreshTime;
    private String other_user_id;
    private String jr_receive_all;
    private String mbull_receive_all;
    /**
     * The explicit false equals the boolean default; it is read through isSign_through, not a get
     * method.
     */
    private boolean sign_through = false;
    private String mdoll_receive_all;
    private String gift_pic;
    private String mtoken_receive_all;
    private String gift_icon_random;
    private String link;
    private int type_animation;
    private String jr_point;
    private String order_item_no;
    /**
     * Reached only through getIs_target_gift and setIs_target_gift, whose name differs from the
     * field, so mapping by field name and mapping by accessor name see two different property
     * names.
     */
    private String is_gift_target = "";
    private String vip_rank;
    /**
     * Shares GiftLiveBean.DataBonusBean with SendGiftBean, so an object read there can be stored
     * here directly.
     */
    private GiftLiveBean.DataBonusBean data_bonus;
    private int giftCount;
    private String englishName;
    private List<GiftLiveBean.DataRankBean> data_rank;
    private GiftLiveBean.ScoreBean score1;
    private GiftLiveBean.ScoreBean score2;
    private String action_type;
    /**
     * Holds a Runnable supplied by the caller; the bean never runs it, it only stores and hands
     * back the same object.
     */
    private Runnable clearRun;
    private String gachapon_jackpot = "";
    private String gachapon_jackpot_time = "";
    private String gachapon_jackpot_type = "";
    private String auto_send_gift_delay;
    private String gift_name;
    /**
     * No range check: any int, including a negative one, is stored as given.
     */
    private int currentIndex;
    private int gift_number;
    private String stop_send_gift = "";
    /**
     * Nested AnnouncesBean.DataWarp object kept by reference, like the other object fields.
     */
    private AnnouncesBean.DataWarp dataWarp;
    private String date_time;

    /**
     * Returns this so calls can be chained, e.g. bean.setCurrentIndex(2).getCurrentIndex() yields
     * 2.
     */
    public SendGiftModelBean setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getGachapon() {
        return gachapon;
    }

    public void setGachapon(String gachapon) {
        this.gachapon = gachapon;
    }

    public Runnable getClearRun() {
        return clearRun;
    }

    /**
     * Replacing the Runnable drops the bean's reference to the previous one; passing null makes
     * getClearRun return null.
     */
    public void setClearRun(Runnable clearRun) {
        this.clearRun = clearRun;
    }

    public AnnouncesBean.DataWarp getDataWarp() {
        return dataWarp;
    }

    public void setDataWarp(AnnouncesBean.DataWarp dataWarp) {
        this.dataWarp = dataWarp;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public String getStop_send_gift() {
        return stop_send_gift;
    }

    public void setStop_send_gift(String stop_send_gift) {
        this.stop_send_gift = stop_send_gift;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    /**
     * An int here and in SendGiftBean, so the value copies across without parsing.
     */
    public int getGift_number() {
        return gift_number;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    /**
     * Returns "" until set, even though SendGiftBean's matching field starts as null.
     */
    public String getGachapon_jackpot_time() {
        return gachapon_jackpot_time;
    }

    public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
        this.gachapon_jackpot_time = gachapon_jackpot_time;
    }

    public String getGachapon_jackpot_type() {
        return gachapon_jackpot_type;
    }

    public void setGachapon_jackpot_type(String gachapon_jackpot_type) {
        this.gachapon_jackpot_type = gachapon_jackpot_type;
    }

    /**
     * Text, not a number; any timing use needs parsing by the caller.
     */
    public String getAuto_send_gift_delay() {
        return auto_send_gift_delay;
    }

    public void setAuto_send_gift_delay(String auto_send_gift_delay) {
        this.auto_send_gift_delay = auto_send_gift_delay;
    }

    public String getGachapon_jackpot() {
        return gachapon_jackpot;
    }

    public void setGachapon_jackpot(String gachapon_jackpot) {
        this.gachapon_jackpot = gachapon_jackpot;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getGachapon_user_id() {
        return gachapon_user_id;
    }

    public void setGachapon_user_id(String gachapon_user_id) {
        this.gachapon_user_id = gachapon_user_id;
    }

    public String getGachapon_user_name() {
        return gachapon_user_name;
    }

    public void setGachapon_user_name(String gachapon_user_name) {
        this.gachapon_user_name = gachapon_user_name;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    /**
     * score1 and score2 are independent ScoreBean slots; setting one never touches the other.
     */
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

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it is null
     * until set.
     */
    public List<GiftLiveBean.DataRankBean> getData_rank() {
        return data_rank;
    }

    public void setData_rank(List<GiftLiveBean.DataRankBean> data_rank) {
        this.data_rank = data_rank;
    }

    public String getPack_effect_type() {
        return pack_effect_type;
    }

    public void setPack_effect_type(String pack_effect_type) {
        this.pack_effect_type = pack_effect_type;
    }

    public String getPack_gift_id_ref() {
        return pack_gift_id_ref;
    }

    public void setPack_gift_id_ref(String pack_gift_id_ref) {
        this.pack_gift_id_ref = pack_gift_id_ref;
    }

    public int getQty_each() {
        return qty_each;
    }

    /**
     * Takes an int, so a text value such as SendGiftBean's "3" must first become 3; there is no
     * check for negative quantities.
     */
    public void setQty_each(int qty_each) {
        this.qty_each = qty_each;
    }

    /**
     * Reads 0 until set; the long is stored exactly as passed, so its unit is whatever the caller
     * uses.
     */
    public long getLatestRefreshTime() {
        return latestRefreshTime;
    }

    public void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    /**
     * giftCount and gift_number are separate int fields; setting one leaves the other unchanged.
     */
    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Reads 0 until set, like latestRefreshTime; the two long fields are independent of each
     * other.
     */
    public long getGiftExistTime() {
        return giftExistTime;
    }

    public void setGiftExistTime(long giftExistTime) {
        this.giftExistTime = giftExistTime;
    }

    public String getIsCartoon() {
        return isCartoon;
    }

    public void setIsCartoon(String isCartoon) {
        this.isCartoon = isCartoon;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public String getJr_receive_all() {
        return jr_receive_all;
    }

    public void setJr_receive_all(String jr_receive_all) {
        this.jr_receive_all = jr_receive_all;
    }

    /**
     * Returns "" rather than null until a setter stores another value.
     */
    public String getIs_target_gift() {
        return is_gift_target;
    }

    public void setIs_target_gift(String is_gift_target) {
        this.is_gift_target = is_gift_target;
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

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getGift_icon_random() {
        return gift_icon_random;
    }

    public void setGift_icon_random(String gift_icon_random) {
        this.gift_icon_random = gift_icon_random;
    }

    public String getGachapon_coupon() {
        return gachapon_coupon;
    }

    public void setGachapon_coupon(String gachapon_coupon) {
        this.gachapon_coupon = gachapon_coupon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns false until setSign_through(true) runs.
     */
    public boolean isSign_through() {
        return sign_through;
    }

    public void setSign_through(boolean sign_through) {
        this.sign_through = sign_through;
    }


    public int getTime_press() {
        return time_press;
    }

    /**
     * Int counterpart of SendGiftBean's text time_press; text such as "5" must be parsed to 5
     * before it is passed here.
     */
    public void setTime_press(int time_press) {
        this.time_press = time_press;
    }


    public int getType_animation() {
        return type_animation;
    }

    public void setType_animation(int type_animation) {
        this.type_animation = type_animation;
    }



    public String getJr_point() {
        return jr_point;
    }

    public void setJr_point(String jr_point) {
        this.jr_point = jr_point;
    }


    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }


    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }



    /**
     * user_id, user_id_receiver and other_user_id are three independent text fields; nothing here
     * keeps them consistent with each other.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_receiver() {
        return user_id_receiver;
    }

    public void setUser_id_receiver(String user_id_receiver) {
        this.user_id_receiver = user_id_receiver;
    }

    public String getUser_name_receiver() {
        return user_name_receiver;
    }

    public void setUser_name_receiver(String user_name_receiver) {
        this.user_name_receiver = user_name_receiver;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    /**
     * VIP state is text, not boolean, so callers compare strings; the same holds for vip_rank
     * below.
     */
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




    public String getReceive_bonus_text() {
        return receive_bonus_text;
    }

    public void setReceive_bonus_text(String receive_bonus_text) {
        this.receive_bonus_text = receive_bonus_text;
    }


    /**
     * Returns the stored bonus object by reference, null until setData_bonus runs.
     */
    public GiftLiveBean.DataBonusBean getData_bonus() {
        return data_bonus;
    }

    /**
     * Stores the reference as given; later changes to that object show through both beans holding
     * it.
     */
    public void setData_bonus(GiftLiveBean.DataBonusBean data_bonus) {
        this.data_bonus = data_bonus;
    }
}
