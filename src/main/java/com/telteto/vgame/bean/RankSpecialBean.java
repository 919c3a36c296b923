/*
 * Holds a ranking message: a set of String values about a gift, a room and one user, plus an
 * ArrayList of RankData entries that each describe one ranked user. It only stores values, so each
 * getter returns its field as it is and each setter overwrites its field without checks.
 */
package com.telteto.vgame.bean;

import java.util.ArrayList;

/**
 * Rank Gift Special
 */
public class RankSpecialBean {
    /**
     * Every field in this class except rankData is a String and starts as null until its setter is
     * called.
     */
    private String action_type;
    private String code;
    private String engName;
    private String gift_name;
    private String message;
    /**
     * Declared as the concrete ArrayList, so setRankData accepts only an ArrayList or a subclass
     * of it, not any other List.
     */
    private ArrayList<RankData> rankData;
    private String room_id;
    private String show_rank_limit;
    private String user_level;
    private String user_logo;
    private String user_name;
    private String vip_rank;
    private String vip_rank_image;
    private String is_vip;

    public String getAction_type() {
        return this.action_type;
    }

    public String getCode() {
        return this.code;
    }

    public String getEngName() {
        return this.engName;
    }

    public String getGift_name() {
        return this.gift_name;
    }

    public String getIs_vip() {
        return this.is_vip;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if no list was ever set.
     */
    public ArrayList<RankData> getRankData() {
        return this.rankData;
    }

    public String getRoom_id() {
        return this.room_id;
    }

    public String getShow_rank_limit() {
        return this.show_rank_limit;
    }

    public String getUser_level() {
        return this.user_level;
    }

    public String getUser_logo() {
        return this.user_logo;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public String getVip_rank() {
        return this.vip_rank;
    }

    public String getVip_rank_image() {
        return this.vip_rank_image;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getRankData().
     */
    public void setRankData(ArrayList<RankData> rankData) {
        this.rankData = rankData;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setShow_rank_limit(String show_rank_limit) {
        this.show_rank_limit = show_rank_limit;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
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

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    /**
     * One entry of the ranking list; being a static nested class, it can be built on its own and
     * added to rankData.
     */
    public static class RankData {
        private String user_name;
        private String is_vip;
        private String money;
        /**
         * The only primitive field in RankData: it reads 0 until set and can never be null, unlike
         * the String fields around it.
         */
        private int number;
        /**
         * A String here but an int in PersonBean.DataBean, so moving a value between the two needs
         * a conversion.
         */
        private String rating_star;
        private String user_id;
        private String user_logo;
        private String vip_rank;
        private String vip_rank_image;

        public String getIs_vip() {
            return this.is_vip;
        }

        public String getMoney() {
            return this.money;
        }

        public int getNumber() {
            return this.number;
        }

        public String getRating_star() {
            return this.rating_star;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public String getUser_logo() {
            return this.user_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVip_rank() {
            return this.vip_rank;
        }

        public String getVip_rank_image() {
            return this.vip_rank_image;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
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

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }
    }
}
