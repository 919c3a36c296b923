/*
 * Holds a notification list response: five String fields on the outer object and a list of
 * DataBean entries, each with nine String fields describing a user and a notification. All access
 * is direct field reads and writes with no validation, conversion or defensive copying, so values
 * come back exactly as stored and unset ones are null. The nested type has no declared
 * constructor, so entries are created empty and filled through their setters.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class NotificationAllBean {


    private String code;
    /**
     * Despite its name this is a String, not a boolean, so any check on it has to compare text,
     * and it holds only what setIsNull stores.
     */
    private String isNull;
    private String ret;
    /**
     * The page value is text; any paging arithmetic requires the caller to parse it first.
     */
    private String page;
    private String version;
    /**
     * The same list object is returned by getData, so edits through that reference change this
     * bean; it is null until setData runs.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String is_vip;
        /**
         * Date is stored as text with no parsing, so ordering notifications by it depends on
         * whatever format the stored string uses.
         */
        private String date;
        private String type;
        private String vip_rank;
        private String user_name;
        private String detail;
        private String user_id;
        private String id_img;
        private String user_logo;


        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getId_img() {
            return id_img;
        }

        public void setId_img(String id_img) {
            this.id_img = id_img;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }
    }
}
