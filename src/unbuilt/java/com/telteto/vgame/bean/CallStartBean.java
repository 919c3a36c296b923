/*
 * Holds a flat response of six Strings: code and ret plus total_coupon_call, is_deduct_call,
 * user_gold and step_alert. Each is stored and returned without change.
 */
package com.telteto.vgame.bean;

public class CallStartBean {

    private String code;
    private String ret;
    private String total_coupon_call;
    /**
     * A flag kept as text. Callers compare the string themselves, and an unset value reads null.
     */
    private String is_deduct_call;
    /**
     * A balance kept as text. Parse it before any arithmetic, since a null or non-numeric value
     * would fail in parsing.
     */
    private String user_gold;
    private String step_alert;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public String getTotal_coupon_call() {
        return total_coupon_call;
    }

    public String getIs_deduct_call() {
        return is_deduct_call;
    }

    public String getUser_gold() {
        return user_gold;
    }

    public String getStep_alert() {
        return step_alert;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setTotal_coupon_call(String total_coupon_call) {
        this.total_coupon_call = total_coupon_call;
    }

    public void setIs_deduct_call(String is_deduct_call) {
        this.is_deduct_call = is_deduct_call;
    }

    public void setUser_gold(String user_gold) {
        this.user_gold = user_gold;
    }

    public void setStep_alert(String step_alert) {
        this.step_alert = step_alert;
    }
}
