/*
 * Carries one page of call records: top-level code, ret, page and isNull, and a list of nested
 * DataBean entries, one per call. Both levels only store and return values, so nothing here sorts,
 * filters or parses the entries. Fields never set stay null, and page stays 0.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class CallLogBean {

    private String code;
    private String ret;
    /**
     * The only int in this file; it defaults to 0 when never set.
     */
    private int page;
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
     * Returns the stored list itself. It is null until setData runs, so callers should check it
     * before iterating.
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
     * A static nested type holding one call row. Every field is a String, so times, ids and types
     * arrive unparsed.
     */
    public static class DataBean {

        private String state;
        /**
         * A second status beside state. The two are independent fields, and nothing here keeps
         * them consistent.
         */
        private String state_call;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String content;
        private String call_type;
        private String user_name;
        /**
         * Held as text with no format enforced here, so sorting or comparing dates needs the
         * caller to parse it first.
         */
        private String dateTime;
        private String user_id;
        /**
         * Stored unchanged, like every other field here. No uniqueness across entries is checked,
         * so duplicates in data are kept as given.
         */
        private String order_no;

        public String getState() {
            return state;
        }

        public String getState_call() {
            return state_call;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getContent() {
            return content;
        }

        public String getCall_type() {
            return call_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_call(String state_call) {
            this.state_call = state_call;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCall_type(String call_type) {
            this.call_type = call_type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
