/*
 * Holds a page of live entries: ret, code, an isNull flag string, an int page number and a list of
 * DataBean rows, all through plain accessors. Each row carries room and user strings plus one
 * boolean, select_view, which starts false. Both levels implement Serializable, so a whole row
 * list can be serialized.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.List;

public class MoreLiveBean implements Serializable {

    private String ret;
    private String code;
    /**
     * A String rather than a boolean, so callers compare its text, and it is null when never set.
     */
    private String isNull;
    /**
     * Primitive, so a page that was never set reads as 0.
     */
    private int page;
    /**
     * Declared as List: setData stores whatever list is passed, and getData returns that same
     * object.
     */
    private List<DataBean> data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String idx;

        /**
         * Not transient, so Java serialization keeps its value along with the row data. It stays
         * false until setSelect_view changes it.
         */
        private boolean select_view = false;

        /**
         * The vip_rank accessors sit above the field declarations; Java allows members in any
         * order, so their position has no effect.
         */
        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        private String room_id;
        /**
         * A String here, matching LiveEndRoomBean.DataLive but not the int ccuid_now in
         * LiveUserViewBean.
         */
        private String ccuid_now;
        private String nickname;
        private String smallpic;
        private String vip_rank;
        private String vip_rank_image;
        private String user_describe;
        private String is_vip;
        private String room_type;
        private String type_lock;
        private String is_user_call_receive;
        private String user_logo;
        private String rtmp;
        private String url_api_live;
        /**
         * Written in camel case, unlike ui_sub_type in LiveEndRoomBean.DataLive, so the two are
         * separate names and one does not fill the other.
         */
        private String uiSubType;

        public String getIdx() {
            return idx;
        }

        /**
         * The boolean getter uses the is prefix, so there is no getSelect_view.
         */
        public boolean isSelect_view() {
            return select_view;
        }

        public void setSelect_view(boolean select_view) {
            this.select_view = select_view;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public void setSmallpic(String smallpic) {
            this.smallpic = smallpic;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getIs_user_call_receive() {
            return is_user_call_receive;
        }

        public void setIs_user_call_receive(String is_user_call_receive) {
            this.is_user_call_receive = is_user_call_receive;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        /**
         * Returns null when the value was never set; there is no fallback like the substituting
         * getters in LiveUserViewBean.
         */
        public String getUiSubType() {
            return uiSubType;
        }

        public void setUiSubType(String uiSubType) {
            this.uiSubType = uiSubType;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }
    }
}
