/*
 * Holds the parsed menu as a tree: default_type plus a list of DataBean entries, and each DataBean
 * can carry its own menu list of the same type, so tabs can nest to any depth. Only filter and
 * filter_select have setters, so they are the only fields callers can change once the object is
 * filled. DataBean implements Serializable.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.List;

/** Home and timeline menu (/index/get_menu, /index/get_index_menu, /index/get_timeline_menu): one tab per entry, an entry with a menu holds sub-tabs of the same shape. */
public class IndexHeadBean {
    private String default_type;
    private List<DataBean> data;

    public String getDefault_type() { return default_type; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String type;
        private String title;
        private String ui_type;
        private String url;
        private String filter;
        private String filter_select;
        private String default_page;
        private String use_login;
        /**
         * Nested entries of the same type; getMenu returns the stored reference as it is, so
         * callers must allow for null.
         */
        private List<DataBean> menu;

        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getUi_type() { return ui_type; }
        public String getUrl() { return url; }
        public String getFilter() { return filter; }
        public void setFilter(String filter) { this.filter = filter; }
        public String getFilter_select() { return filter_select; }
        public void setFilter_select(String filter_select) { this.filter_select = filter_select; }
        public String getDefault_page() { return default_page; }
        public String getUse_login() { return use_login; }
        public List<DataBean> getMenu() { return menu; }
    }
}
