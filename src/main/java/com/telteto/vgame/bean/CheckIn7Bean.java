/*
 * Pairs a day label with its coupon text, both Strings. The only constructor takes both, so
 * callers must supply each one up front.
 */
package com.telteto.vgame.bean;

public class CheckIn7Bean {

    private String day;
    private String coupon;

    public CheckIn7Bean(String day, String coupon) {
        this.day = day;
        this.coupon = coupon;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDay() {
        return day;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
