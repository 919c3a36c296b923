/*
 * A read-only result page of a user search: isNull and page describe the page, and data holds one
 * DataBean per user with the id, name, logo, state and VIP fields, all as strings. There are no
 * setters, so values come only from filling the private fields directly.
 */
package com.telteto.vgame.bean;

import java.util.List;

/** Users found by a search (/index/findUser); isNull "0" means the page has results. */
public class SearchListBean {
    private String isNull;
    private int page;
    private List<DataBean> data;

    public String getIsNull() { return isNull; }
    public int getPage() { return page; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String user_id, user_name, user_logo, state, is_vip, vip_rank_image;

        public String getUser_id() { return user_id; }
        public String getUser_name() { return user_name; }
        public String getUser_logo() { return user_logo; }
        public String getState() { return state; }
        public String getIs_vip() { return is_vip; }
        public String getVip_rank_image() { return vip_rank_image; }
    }
}
