/*
 * Holds one page of a follow-list response: status code and ret, an isNull flag, a like value, a
 * page number and a list of user entries in DataBean. Both classes only store and return fields,
 * with no validation or copying. Every field except page is a string, or a list that is null until
 * set.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class ConcernBean {

    private String code;
    private List<DataBean> data;
    private String isNull;
    /**
     * A single string for the whole page, not one per entry; nothing here relates it to the
     * entries in data.
     */
    private String like;
    /**
     * Primitive, so 0 when unset.
     */
    private int page;
    private String ret;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getIsNull() {
        return isNull;
    }

    public String getLike() {
        return like;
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

    public void setLike(String like) {
        this.like = like;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * One user entry. Numeric-looking values such as fans_num and money_total are stored as text
     * and must be parsed by callers.
     */
    public static class DataBean {
        private String fans_num;

        /**
         * Reached through two getter and setter pairs, getGuardianName/setGuardianName and
         * getGuardian_name/setGuardian_name. Both pairs read and write this one field, so a write
         * through either is seen by both getters.
         */
        private String guardian_name;

        private String img_guardian;

        private String is_vip;

        private String money_total;

        private String user_address;

        private String user_birthday;

        private String user_id;

        private String user_logo;

        private String user_name;

        private String user_sex;

        private String user_uid;

        private String vip_rank;

        public String getFans_num() {
            return fans_num;
        }

        /**
         * Returns the same value as getGuardian_name, because both read guardian_name.
         */
        public String getGuardianName() {
            return guardian_name;
        }

        public String getGuardian_name() {
            return guardian_name;
        }

        public String getImg_guardian() {
            return img_guardian;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getMoney_total() {
            return money_total;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_birthday() {
            return user_birthday;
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

        public String getVip_rank() {
            return vip_rank;
        }

        public void setFans_num(String fansNum) {
            this.fans_num = fansNum;
        }

        /**
         * Writes the same field as setGuardian_name, so whichever of the two runs last wins.
         */
        public void setGuardianName(String guardianName) {
            this.guardian_name = guardianName;
        }

        public void setGuardian_name(String guardianName) {
            this.guardian_name = guardianName;
        }

        public void setImg_guardian(String imgGuardian) {
            this.img_guardian = imgGuardian;
        }

        public void setIs_vip(String isVip) {
            this.is_vip = isVip;
        }

        public void setMoney_total(String moneyTotal) {
            this.money_total = moneyTotal;
        }

        public void setUser_address(String userAddress) {
            this.user_address = userAddress;
        }

        /**
         * The parameter name differs from the field, but the value lands in user_birthday
         * unchanged.
         */
        public void setUser_birthday(String birthday) {
            this.user_birthday = birthday;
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

        public void setUser_sex(String userSex) {
            this.user_sex = userSex;
        }

        public void setUser_uid(String userUid) {
            this.user_uid = userUid;
        }

        public void setVip_rank(String vipRank) {
            this.vip_rank = vipRank;
        }
    }
}
