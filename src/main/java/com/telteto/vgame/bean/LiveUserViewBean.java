/*
 * Holds a reply made of ret, code, two int counters and a list of DataBean user entries. ccuid_now
 * and ccuid_real have getters but no setters. Several DataBean getters either substitute a default
 * or expose one field under two names, so the value read is not always the raw stored one.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveUserViewBean implements Serializable {

    private String ret;
    private String code;
    /**
     * There is no setter, so outside this class these counters change only through direct field
     * writes such as reflection-based deserialization, and otherwise they stay 0.
     */
    private int ccuid_now = 0;
    private int ccuid_real = 0;
    private ArrayList<DataBean> data;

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

    public int getCcuid_now() {
        return ccuid_now;
    }

    public int getCcuid_real() {
        return ccuid_real;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Public and also wrapped by a getter and setter, so code can change it without going
         * through setRank_guardian.
         */
        public String rank_guardian;

        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        /**
         * An int, so a rating that was never set reads as 0.
         */
        private int rating_star;
        private String user_describe;
        private String user_detail_desc;
        private String status_follow;
        private String user_sex;
        private String is_vip;
        private String vip_rank;
        private String vip_rank_image;
        private String user_vip;
        /**
         * Starts as "0", so an entry never given a value reports "0" from both getIsbot and
         * getIsBot. A setter can still put null here.
         */
        private String isbot = "0";

        public String getIs_vip() {
            // Maps null and the empty string to "0": null gives "0", "" gives "0", and "1" is
            // returned as is. The null test runs first, so equals is never called on null.
            return is_vip == null || is_vip.equals("") ? "0" : is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_rank() {
            // Uses the same substitution as getIs_vip, so callers never see null here even though
            // the field may hold it.
            return vip_rank == null || vip_rank.equals("") ? "0" : vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }

        public String getRank_guardian() {
            return rank_guardian;
        }

        public void setRank_guardian(String rank_guardian) {
            this.rank_guardian = rank_guardian;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getUser_detail_desc() {
            return user_detail_desc;
        }

        public void setUser_detail_desc(String user_detail_desc) {
            this.user_detail_desc = user_detail_desc;
        }

        public String getStatus_follow() {
            return status_follow;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        /**
         * A second name for status_follow: getIsfollow and getStatus_follow read the same field,
         * and either setter overwrites it.
         */
        public String getIsfollow() {
            return status_follow;
        }

        public void setIsfollow(String status_follow) {
            this.status_follow = status_follow;
        }

        public String getIsbot() {
            return isbot;
        }

        public void setIsbot(String isbot) {
            this.isbot = isbot;
        }

        /**
         * Duplicate of getIsbot that differs only in letter case; both getter and setter pairs
         * share isbot.
         */
        public String getIsBot() {
            return isbot;
        }

        public void setIsBot(String isbot) {
            this.isbot = isbot;
        }
    }
}
