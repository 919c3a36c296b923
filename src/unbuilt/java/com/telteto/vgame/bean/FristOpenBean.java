/*
 * Holds a response with a code, a ret string and a list of DataBean entries, each with id, image,
 * link, ctime, name, app flag, app and display values. Both classes only store and return fields,
 * with no checks or conversion.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class FristOpenBean {
    private String code;
    private String ret;

    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Accessed through getImg_url and setImg_url, so property-based code sees the name img_url
         * while field-based code sees img.
         */
        private String img;
        private String link;
        private String ctime;
        private String name;
        private String app_flag;
        private String app;
        /**
         * Kept as a string, so any yes/no reading needs parsing by callers.
         */
        private String is_display;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img;
        }

        public void setImg_url(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApp_flag() {
            return app_flag;
        }

        public void setApp_flag(String app_flag) {
            this.app_flag = app_flag;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
        }
    }
}
