/*
 * Holds a paged result: a code and a ret string, a page number, an isNull string and a list of
 * DataBean entries, each a flat record of String fields grouped by prefix (gift_, user_, vip_,
 * video). Both classes only store what their setters are given and return it from their getters.
 * No method parses, validates or derives a value, so every count, flag or date stays text that
 * callers must convert. Unset String and List fields read back as null, and page reads 0.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, unlike its nested DataBean. Java serialization
 * can carry single entries, but a whole TimeLineBean with its code, ret, page and isNull would
 * fail with NotSerializableException.
 */
public class TimeLineBean {
    private String code;
    private String ret;
    /**
     * page is a primitive int, so when it is never set it reads 0 rather than null, and a caller
     * cannot tell an absent page from page 0.
     */
    private int page;
    /**
     * isNull is a String, not a boolean, and nothing here compares it to any value, so which text
     * counts as empty is decided entirely by the caller.
     */
    private String isNull;
    /**
     * Null until setData runs. setData keeps the caller's list reference and getData returns that
     * same list, so adding to or removing from it on either side changes what this bean holds.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getIsNull() {
        return isNull;
    }

    public int getPage() {
        return page;
    }

    public String getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Static nested, so an entry holds no hidden reference to a TimeLineBean and can be built,
     * kept or serialized on its own. All its fields are Strings, which are themselves
     * Serializable, so nothing in it blocks serialization.
     */
    public static class DataBean implements Serializable {
        /**
         * All thirty fields are Strings, including ones whose names suggest counts or yes/no
         * values such as commentNum, like, gift_num, gift_gold, is_vip and is_vj. Any arithmetic
         * or true/false test must first parse the text and handle null and non-numeric input.
         */
        private String active_like;
        private String commentNum;
        private String date;
        private String gift_gold;
        private String gift_icon;
        private String gift_id;
        private String gift_isCartoon;
        private String gift_name;
        private String gift_num;
        private String id_img;
        private String img;
        private String is_vip;
        private String is_vj;
        private String like;
        private String rating_star;
        private String state;
        private String title;
        private String user_birthday;
        private String user_describe;
        private String user_gold;
        /**
         * user_id and user_uid are separate fields; nothing in this class derives one from the
         * other or keeps them consistent.
         */
        private String user_id;
        private String user_logo;
        private String user_name;
        private String user_sex;
        private String user_uid;
        private String video;
        private String videoImg;
        private String videoState;
        private String vip_rank;
        private String vip_rank_image;

        /**
         * Every accessor below is a bare field read or write with no null check or trimming.
         * Passing null to a setter clears that field, and a getter returns exactly the last value
         * set.
         */
        public String getActive_like() {
            return active_like;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getDate() {
            return date;
        }

        public String getGift_gold() {
            return gift_gold;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_isCartoon() {
            return gift_isCartoon;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getId_img() {
            return id_img;
        }

        public String getImg() {
            return img;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getLike() {
            return like;
        }

        public String getRating_star() {
            return rating_star;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getUser_gold() {
            return user_gold;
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

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoState() {
            return videoState;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setActive_like(String active_like) {
            this.active_like = active_like;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setGift_gold(String gift_gold) {
            this.gift_gold = gift_gold;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_isCartoon(String gift_isCartoon) {
            this.gift_isCartoon = gift_isCartoon;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public void setId_img(String id_img) {
            this.id_img = id_img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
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

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }
    }
}
