/*
 * Carries one page of a ranking list: code, ret, isNull, page and isAuth at the top, and a list of
 * nested DataBean user entries. The outer bean and its entries only store and return what they are
 * given, with no parsing, copying or validation. A field never set reads null, and page reads 0.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class CharmBoardBean {

    private String code;
    private String ret;
    private String isNull;
    /**
     * An int, so it defaults to 0 when unset and cannot signal absence with null.
     */
    private int page;
    /**
     * A String flag beside isNull; both are left as text for callers to compare.
     */
    private String isAuth;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public String getIsNull() {
        return isNull;
    }

    public int getPage() {
        return page;
    }

    public String getIsAuth() {
        return isAuth;
    }

    /**
     * Hands back the list it holds rather than a copy, so callers that add or remove entries
     * change this bean's data too.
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

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries are built on their own. Every field, including the birthday and
     * vip_rank, is a String kept as received.
     */
    public static class DataBean {

        private String state;
        private String user_logo;
        private String user_birthday;
        private String user_sex;
        private String is_vip;
        private String user_name;
        private String user_id;
        /**
         * user_describe and user_profession are free text as far as this class goes; no length or
         * content rule is kept.
         */
        private String user_describe;
        private String vip_rank;
        private String user_profession;

        public String getState() {
            return state;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }
    }
}
