/*
 * Carries four String values, ret, code, coupou and mlive_point, through plain getters and
 * setters; nothing is parsed or validated, so numeric-looking values stay text and unset ones read
 * as null.
 */
package com.telteto.vgame.bean;

public class MliveCouponBean {


    private String ret;
    private String code;
    private String coupou;
    private String mlive_point;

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

    public String getCoupou() {
        return coupou;
    }

    public void setCoupou(String coupou) {
        this.coupou = coupou;
    }

    public String getMlive_point() {
        return mlive_point;
    }

    public void setMlive_point(String mlive_point) {
        this.mlive_point = mlive_point;
    }
}
