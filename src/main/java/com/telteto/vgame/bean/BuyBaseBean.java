/*
 * Groups seven String values for a purchase: client IP, checksum, two user ids, order number,
 * in-app data and its signature. Each has a plain getter and setter.
 */
package com.telteto.vgame.bean;

public class BuyBaseBean {

    private String clientIP;
    /**
     * Stored as given; no checksum is computed or checked in this class.
     */
    private String chksum;
    private String user_id;
    private String order_no;
    /**
     * Separate from user_id above: setting one leaves the other untouched, so callers must fill
     * whichever one they later read.
     */
    private String userid;
    private String inapp_data;
    private String inapp_data_signature;

    public String getClientIP() {
        return clientIP;
    }

    public String getChksum() {
        return chksum;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getUserid() {
        return userid;
    }

    public String getInapp_data() {
        return inapp_data;
    }

    public String getInapp_data_signature() {
        return inapp_data_signature;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public void setChksum(String chksum) {
        this.chksum = chksum;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setInapp_data(String inapp_data) {
        this.inapp_data = inapp_data;
    }

    public void setInapp_data_signature(String inapp_data_signature) {
        this.inapp_data_signature = inapp_data_signature;
    }
}
