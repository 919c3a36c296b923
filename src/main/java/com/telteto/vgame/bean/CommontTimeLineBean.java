/*
 * Holds one page of a comment timeline response: a status code and ret string, a comment count, a
 * page number, an isNull flag, a list of comment entries in DataBean and a list of gift entries in
 * GiftDataBean. The outer class and both nested classes only store values. Every getter returns
 * its field and every setter overwrites it, with no validation, conversion or copying of lists.
 * Counts and flags are kept as strings, so callers that need numbers or booleans must parse them
 * and handle null or malformed text themselves.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class CommontTimeLineBean {


    /**
     * The status fields are raw strings and nothing here checks them, so any success test is left
     * to callers.
     */
    private String code;
    /**
     * The count is text, not a number. It stays null until set and is not tied to data.size().
     */
    private String commentNum;
    /**
     * Null until setData is called. The list reference is stored and returned as is, so changes
     * made through it are seen by every holder of this bean.
     */
    private List<DataBean> data;
    /**
     * Kept as a string rather than a boolean, and nothing ties its value to whether data is empty.
     */
    private String isNull;
    /**
     * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit
     * page 0.
     */
    private int page;
    private String ret;
    /**
     * Snake-case field reached through getGift_data and setGift_data; null until set.
     */
    private List<GiftDataBean> gift_data;

    public String getCode() {
        return code;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<GiftDataBean> getGift_data() {
        return gift_data;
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

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Stores the passed list itself in gift_data; the parameter name differs but the target field
     * is the same.
     */
    public void setGift_data(List<GiftDataBean> giftData) {
        this.gift_data = giftData;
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
     * One comment entry whose fourteen fields are all strings, including values such as is_vip,
     * rating_star and vip_rank, so any numeric or yes/no reading needs parsing by the caller.
     */
    public static class DataBean {
        private String comment;
        private String date;
        private String id_img_comment;
        private String is_vip;
        private String is_vj;
        private String isfollow;
        private String rating_star;
        private String state;
        private String user_describe;
        private String user_id;
        private String user_logo;
        private String user_name;
        /**
         * user_id and user_uid are separate fields with separate setters, so setting one leaves
         * the other unchanged.
         */
        private String user_uid;
        private String vip_rank;

        public String getComment() {
            return comment;
        }

        public String getDate() {
            return date;
        }

        public String getId_img_comment() {
            return id_img_comment;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public String getRating_star() {
            return rating_star;
        }

        public String getState() {
            return state;
        }

        public String getUser_describe() {
            return user_describe;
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

        public String getUser_uid() {
            return user_uid;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId_img_comment(String idImgComment) {
            this.id_img_comment = idImgComment;
        }

        public void setIs_vip(String isVip) {
            this.is_vip = isVip;
        }

        public void setIs_vj(String isVj) {
            this.is_vj = isVj;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public void setRating_star(String ratingStar) {
            this.rating_star = ratingStar;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUser_describe(String userDescribe) {
            this.user_describe = userDescribe;
        }

        public void setUser_id(String userId) {
            this.user_id = userId;
        }

        public void setUser_logo(String userLogo) {
            this.user_logo = userLogo;
        }

        public void setUser_name(String userName) {
            this.user_name = userName;
        }

        public void setUser_uid(String userUid) {
            this.user_uid = userUid;
        }

        public void setVip_rank(String vipRank) {
            this.vip_rank = vipRank;
        }
    }

    /**
     * One gift entry with six string fields; gift_gold and gift_num are text, so using them as
     * numbers needs parsing first.
     */
    public static class GiftDataBean {
        private String gift_gold;
        private String gift_icon;
        private String gift_id;
        private String gift_isCartoon;
        private String gift_name;
        private String gift_num;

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

        public void setGift_gold(String giftGold) {
            this.gift_gold = giftGold;
        }

        public void setGift_icon(String giftIcon) {
            this.gift_icon = giftIcon;
        }

        public void setGift_id(String giftId) {
            this.gift_id = giftId;
        }

        public void setGift_isCartoon(String giftIsCartoon) {
            this.gift_isCartoon = giftIsCartoon;
        }

        public void setGift_name(String giftName) {
            this.gift_name = giftName;
        }

        public void setGift_num(String giftNum) {
            this.gift_num = giftNum;
        }
    }
}
