/*
 * Carries one page of a list response: code and ret strings, a page number, an isNull marker and a
 * list of per-user entries in the nested DataBean. Every field is set and read through plain
 * accessors with no parsing or checks, so each value comes back exactly as stored. Fields never
 * set stay null, or 0 for page.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class BlackListBean {

    private String code;
    private String ret;
    /**
     * The only int field at the top level, so a missing value reads as 0, which callers cannot
     * tell apart from an explicit page 0.
     */
    private int page;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves. Nothing here
     * keeps it consistent with whether data is empty.
     */
    private String isNull;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public int getPage() {
        return page;
    }

    public String getIsNull() {
        return isNull;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * other holder of this bean. It is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so entries exist without an outer instance. Every field, including
     * ids, flags and dates, is a String left unparsed.
     */
    public static class DataBean {

        private String user_address;
        private String user_sex;
        private String user_logo;
        private String user_name;
        private String vip_rank;
        private String ctime;
        private String is_vip;
        private String user_uid;
        private String user_birthday;
        private String user_id;

        public String getUser_address() {
            return user_address;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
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

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
