/*
 * Holds one page of a user-list response: code and ret, an isNull flag, a page number and a list
 * of DataBean user entries with distance, online state and profile fields. All members only store
 * and return values. Every per-user value is a string, so distances, dates and flags need parsing
 * by whoever reads them.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class DiscoverListBean {

    private String code;
    private List<DataBean> data;
    private String isNull;
    /**
     * Primitive, so 0 when never set.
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
     * One listed user; distance, online status, last-online time and birthday are all strings.
     */
    public static class DataBean {
        /**
         * Text, not a number. Comparing or sorting by it needs parsing, and a null value must be
         * handled.
         */
        private String duration_km;
        private String is_online;
        private String is_vip;
        private String last_online;
        private String state;
        private String user_birthday;
        private String user_describe;
        /**
         * Separate from user_uid; each has its own setter and neither is derived from the other.
         */
        private String user_id;
        private String user_logo;
        private String user_name;
        private String user_sex;
        private String user_uid;
        private String vip_rank;

        public String getDuration_km() {
            return duration_km;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getLast_online() {
            return last_online;
        }

        public String getState() {
            return state;
        }

        public String getUser_birthday() {
            return user_birthday;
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

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        /**
         * Stores the argument unchanged in duration_km, with no unit conversion or trimming.
         */
        public void setDuration_km(String duration){
            this.duration_km = duration;
        }

        public void setIs_online(String isOnline) {
            this.is_online = isOnline;
        }

        public void setIs_vip(String isVip) {
            this.is_vip = isVip;
        }

        /**
         * The parameter is named lastOffline, but the value is stored in last_online.
         */
        public void setLast_online(String lastOffline) {
            this.last_online = lastOffline;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUser_birthday(String birthday) {
            this.user_birthday = birthday;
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
