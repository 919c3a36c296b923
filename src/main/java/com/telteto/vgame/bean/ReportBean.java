/*
 * Holds a response made of code and ret strings and a nested DataBean, which carries four String
 * values and a list of ComplaintlistBean entries, each with a name, an id and a boolean selection
 * mark. Accessors store and return values unchanged.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class ReportBean {

    private String code;
    /**
     * Null until setData is called, so readers must check it before going deeper.
     */
    private DataBean data;
    private String ret;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class DataBean {

        private String email_support;
        private String user_id;
        private String user_logo;
        private String user_name;
        /**
         * Stored and returned by reference, so changes made by either the caller or the holder are
         * seen by both.
         */
        private List<ComplaintlistBean> complaintlist;

        public List<ComplaintlistBean> getComplaintlist() {
            return complaintlist;
        }

        public String getEmail_support() {
            return email_support;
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

        public void setComplaintlist(List<ComplaintlistBean> complaintlist) {
            this.complaintlist = complaintlist;
        }

        public void setEmail_support(String email_support) {
            this.email_support = email_support;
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

        public static class ComplaintlistBean {

            private String complaint_name;
            private String id;
            /**
             * Starts as false. Because the getter is isSelect() and the setter is setSelect(),
             * JavaBeans tooling sees a property named select, not isSelect.
             */
            private boolean isSelect;

            public String getComplaint_name() {
                return complaint_name;
            }

            public String getId() {
                return id;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setComplaint_name(String complaint_name) {
                this.complaint_name = complaint_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The parameter is named select, so assigning it to isSelect needs no this prefix.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
