/*
 * Holds a flat response of five Strings: code, ret, coupon, total_coupon_call and step_alert.
 * Plain accessors store and return each value unchanged.
 */
package com.telteto.vgame.bean;

public class CallCutBean {

    private String code;
    private String ret;
    private String coupon;
    /**
     * Numeric-looking counts such as this are kept as text, so callers parse them and must handle
     * a null or non-numeric value themselves.
     */
    private String total_coupon_call;
    private String step_alert;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getTotal_coupon_call() {
        return total_coupon_call;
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

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setTotal_coupon_call(String total_coupon_call) {
        this.total_coupon_call = total_coupon_call;
    }

    public void setStep_alert(String step_alert) {
        this.step_alert = step_alert;
    }
}
