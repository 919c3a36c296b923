/*
 * Holds the reply to one send-gift request as plain fields with direct getters and setters and no
 * logic. Several camelCase accessors (getGiftId, getGiftDescription, getGiftGold) read snake_case
 * fields, so any JSON key has to match the field name, not the accessor.
 */
package com.telteto.vgame.bean;

public class GiveMessageBean {

    private String ret;
    private String code;
    private String gift_id;
    private String gift_description;
    /**
     * Boxed Integer, so it stays null when absent; unboxing getGiftGold() into an int then throws
     * NullPointerException.
     */
    private Integer gift_gold;
    private String gachapon;
    private String balance;
    /**
     * item_orderno and order_item_no are two separate fields with separate keys; setting one
     * leaves the other unchanged.
     */
    private String item_orderno;
    private String order_item_no;
    /**
     * No default here, unlike the "0" in GiftLiveBean.MoreGiftBean, so this reads null when
     * absent.
     */
    private String time_press;

    public String getBalance() {
        return balance;
    }

    public String getCode() {
        return code;
    }

    public String getGachapon() {
        return gachapon;
    }

    public String getGiftDescription() {
        return gift_description;
    }

    public Integer getGiftGold() {
        return gift_gold;
    }

    public String getGiftId() {
        return gift_id;
    }

    public String getItem_orderno() {
        return item_orderno;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public String getRet() {
        return ret;
    }

    public String getTime_press() {
        return time_press;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGachapon(String gachapon) {
        this.gachapon = gachapon;
    }

    public void setGiftDescription(String gift_description) {
        this.gift_description = gift_description;
    }

    public void setGiftGold(Integer gift_gold) {
        this.gift_gold = gift_gold;
    }

    public void setGiftId(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setItem_orderno(String item_orderno) {
        this.item_orderno = item_orderno;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setTime_press(String time_press) {
        this.time_press = time_press;
    }
}
