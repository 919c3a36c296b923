/*
 * Models a response as a three-level tree: the top object carries string fields and a list of
 * DataBean sections, and each section carries its own strings plus a list of UserBean records. All
 * three types implement Serializable, so the whole tree can be written and read through Java
 * object serialization. Every member is a plain field with accessors, and nothing is parsed or
 * checked. Strings stay null until set, and lists are stored and returned by reference, so a
 * caller holding a list shares state with the bean.
 */
package com.telteto.vgame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field or method changes it, and data serialized with the earlier shape then fails
 * to deserialize with InvalidClassException.
 */
public class HomeBean implements Serializable {

    private String ret;
    private String code;
    /**
     * Serializing the bean walks this list, so the list implementation and each element must be
     * serializable; a null list is written as null and read back as null.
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so a section can exist and be serialized without an enclosing
     * HomeBean, whereas a non-static inner class would also capture and serialize the outer
     * instance; it is a separate type from GiftBean.DataBean.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String indextype;
        private String color;
        private String ranktype;
        private String righttitle;
        private String showtype;
        /**
         * This section's title and type are independent of the identically named fields in
         * UserBean; setting one never touches the other.
         */
        private String type;
        /**
         * These four flags are strings, not booleans, and nothing in this class reads them beyond
         * returning them.
         */
        private String isSortNull;
        private String isReNull;
        private String isAcNull;
        private String isNewNull;

        /**
         * Nested list of records in this section; like the top-level list, its elements must be
         * serializable for the tree to serialize.
         */
        private List<UserBean> user;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndextype() {
            return indextype;
        }

        public void setIndextype(String indextype) {
            this.indextype = indextype;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getRanktype() {
            return ranktype;
        }

        public void setRanktype(String ranktype) {
            this.ranktype = ranktype;
        }

        public String getRighttitle() {
            return righttitle;
        }

        public void setRighttitle(String righttitle) {
            this.righttitle = righttitle;
        }

        public String getShowtype() {
            return showtype;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsSortNull() {
            return isSortNull;
        }

        public void setIsSortNull(String isSortNull) {
            this.isSortNull = isSortNull;
        }

        public String getIsReNull() {
            return isReNull;
        }

        public void setIsReNull(String isReNull) {
            this.isReNull = isReNull;
        }

        public String getIsAcNull() {
            return isAcNull;
        }

        public void setIsAcNull(String isAcNull) {
            this.isAcNull = isAcNull;
        }

        public String getIsNewNull() {
            return isNewNull;
        }

        public void setIsNewNull(String isNewNull) {
            this.isNewNull = isNewNull;
        }

        /**
         * Returns the live list, so a caller modifying it changes this section and anything else
         * holding the same list.
         */
        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        /**
         * Also static and Serializable, because serialization throws NotSerializableException if
         * any object reached from the tree is not serializable; it has no serialVersionUID either,
         * so its field set is part of the compatibility contract.
         */
        public static class UserBean implements Serializable {
            private String view;
            private String user_logo;
            private String user_id;
            private String is_vip;
            private String title;
            private String type_open;
            /**
             * m3u8, and later rtmp and flv, are raw strings like every other field here, with no
             * format check when set.
             */
            private String m3u8;
            private String vip_rank;
            private String vip_rank_image;
            private String room_id;
            private String creationdate;
            private String user_profession;
            private String state;
            private String user_describe;
            private String nickname;
            private String image;
            private String user_name;
            private String user_birthday;
            private String type;
            private String promotion_id;
            private String id;
            private String rtmp;
            private String user_sex;
            private String title_promotion;
            private String flv;
            private String user_address;
            private String app_package;
            private String app_scheme;
            private String link_url;
            private String smallpic;

            /**
             * The only numeric field in the class is an int that reads as 0 when never set, so
             * callers cannot tell an unset value from an explicit zero, unlike the string fields
             * whose unset value is null.
             */
            public int getRating_star() {
                return rating_star;
            }

            public void setRating_star(int rating_star) {
                this.rating_star = rating_star;
            }

            /**
             * Declared after its accessors; Java ignores member order, and default serialization
             * matches fields by name, not position.
             */
            private int rating_star;

            public String getSmallpic() {
                return smallpic;
            }

            public void setSmallpic(String smallpic) {
                this.smallpic = smallpic;
            }

            public String getView() {
                return view;
            }

            public void setView(String view) {
                this.view = view;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType_open() {
                return type_open;
            }

            public void setType_open(String type_open) {
                this.type_open = type_open;
            }

            public String getM3u8() {
                return m3u8;
            }

            public void setM3u8(String m3u8) {
                this.m3u8 = m3u8;
            }

            public String getVip_rank() {
                return vip_rank;
            }

            public void setVip_rank(String vip_rank) {
                this.vip_rank = vip_rank;
            }

            public String getVip_rank_image() {
                return vip_rank_image;
            }

            public void setVip_rank_image(String vip_rank_image) {
                this.vip_rank_image = vip_rank_image;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getCreationdate() {
                return creationdate;
            }

            public void setCreationdate(String creationdate) {
                this.creationdate = creationdate;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public void setUser_profession(String user_profession) {
                this.user_profession = user_profession;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUser_describe() {
                return user_describe;
            }

            public void setUser_describe(String user_describe) {
                this.user_describe = user_describe;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_birthday() {
                return user_birthday;
            }

            public void setUser_birthday(String user_birthday) {
                this.user_birthday = user_birthday;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPromotion_id() {
                return promotion_id;
            }

            public void setPromotion_id(String promotion_id) {
                this.promotion_id = promotion_id;
            }

            /**
             * id, user_id and room_id are separate strings; nothing here links them or checks them
             * against each other.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public String getUser_sex() {
                return user_sex;
            }

            public void setUser_sex(String user_sex) {
                this.user_sex = user_sex;
            }

            public String getTitle_promotion() {
                return title_promotion;
            }

            public void setTitle_promotion(String title_promotion) {
                this.title_promotion = title_promotion;
            }

            public String getFlv() {
                return flv;
            }

            public void setFlv(String flv) {
                this.flv = flv;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            public String getApp_package() {
                return app_package;
            }

            public void setApp_package(String app_package) {
                this.app_package = app_package;
            }

            public String getApp_scheme() {
                return app_scheme;
            }

            public void setApp_scheme(String app_scheme) {
                this.app_scheme = app_scheme;
            }

            public String getLink_url() {
                return link_url;
            }

            /**
             * Stores the value as given; null and empty strings are both accepted and kept
             * unchanged.
             */
            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }
        }
    }
}
