/*
 * Holds a user-detail response. The outer class keeps ret and code strings and a single DataBean;
 * DataBean carries one user's profile, status, live-room, VIP and counter values, mostly as
 * strings, plus lists of gift entries and album entries. Each class is a mutable holder with
 * public getters and setters and only the implicit no-argument constructor. An instance is
 * therefore filled field by field after creation, and any field left unset keeps its Java default:
 * null for references, 0 or 0.0 for numbers. Nothing here validates, parses or copies values.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Declares its own ret and code rather than extending another class. It has no explicit
 * constructor, so a new instance starts with all three fields null.
 */
public class AuthDetailBean {

    private String ret;
    /**
     * data is one DataBean object, not a list.
     */
    private DataBean data;
    private String code;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Returns the stored DataBean itself, so changes made on it show up in this bean; returns null
     * until setData has stored one.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested type, so it can be created and filled without an outer AuthDetailBean
     * instance.
     */
    public static class DataBean {

        /**
         * Most fields are Strings, including ones named like counts or flags such as fans_num and
         * is_vip. Any numeric or boolean reading therefore happens in the caller, which must also
         * handle null because none of these fields has an initializer.
         */
        private String user_id;
        private String user_name;
        private String user_describe;
        private String isfollow;
        private String user_logo;
        private String user_sex;
        private String user_birthday;
        private String user_high;
        private String user_weight;
        private String user_education;
        private String user_country;
        private String user_address;
        private String user_flag;
        private String user_lust;
        private String user_auth;
        private String user_shape;
        private String user_profession;
        private String user_flag_switch;
        private String user_gold;
        private String user_status;
        private String preferred_language;
        private String speak_language;
        private String user_interests;
        /**
         * The explicit 0 matches the int default, so getRating_star returns 0 for a bean whose
         * rating was never set.
         */
        private int rating_star = 0;
        private String is_recommend;
        private String is_vip;
        private String state;
        private String callTime;
        private String balance;
        private String app_flag;
        private String is_location;
        private String is_hot;
        private String vip_rank;
        private String user_level;
        private String fans_num;
        private String follow_num;
        private String call_num;
        private String last_online;
        private String ctime;
        private String url_api_live;
        private String public_rtmp;
        private String inNullAlbum;
        private String is_smoking;
        private String is_children;
        private String is_drink;
        private String isNullGift;
        private String callScale;
        private String user_sms_gold;
        private String is_mlive;
        private String is_live;
        private String room_type;
        private String room_id;
        private String video;
        private String videoImg;
        /**
         * These two VIP integral values are doubles defaulting to 0.0, while
         * user_next_vip_integral is a String defaulting to null. The three cannot be compared
         * without converting one form.
         */
        private double user_now_vip_integral;
        private double user_vip_integral;
        private String is_vj;
        private String is_online;
        private String is_active;
        private String gold_charter;
        private String call_recipient_is_vj;
        private String call_through_num;
        private String videoState;
        /**
         * The element type is DataBean.GiftDataBean, not the identically shaped
         * AlbumListBean.GiftDataBean. They are distinct classes, so a list of one cannot be
         * assigned to this field.
         */
        private List<GiftDataBean> giftData;
        /**
         * The field name starts with an uppercase letter; it is read and written only through
         * getAlbumList and setAlbumList.
         */
        private List<AlbumListBean> AlbumList;
        /**
         * Kept independently of giftData: no method here derives it from the list size, so the two
         * can disagree if only one of them is set.
         */
        private int giftTotalNum;

        /**
         * These five String fields are declared apart from the rest but behave like them: each is
         * null until set.
         */
        private String isBlack;
        private String user_next_vip_integral;
        private String user_vip;
        private String user_uid_parent;
        private String duration_km;

        /**
         * Returns the stored list reference itself, so edits made through it change this bean. It
         * is null until setGiftData runs.
         */
        public List<GiftDataBean> getGiftData() {
            return giftData;
        }

        /**
         * Behaves like getGiftData for the album list: it returns the stored reference, or null.
         */
        public List<AlbumListBean> getAlbumList() {
            return AlbumList;
        }

        /**
         * Setters assign the argument directly with no checks, so a null or empty value overwrites
         * an earlier one.
         */
        public void setCallScale(String callScale) {
            this.callScale = callScale;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }

        /**
         * No range check is made; any int, including a negative one, is stored.
         */
        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_high() {
            return user_high;
        }

        public String getUser_weight() {
            return user_weight;
        }

        public String getUser_education() {
            return user_education;
        }

        public String getUser_country() {
            return user_country;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_flag() {
            return user_flag;
        }

        public String getUser_lust() {
            return user_lust;
        }

        public String getUser_auth() {
            return user_auth;
        }

        public String getUser_shape() {
            return user_shape;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public String getUser_flag_switch() {
            return user_flag_switch;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getPreferred_language() {
            return preferred_language;
        }

        public String getSpeak_language() {
            return speak_language;
        }

        public String getUser_interests() {
            return user_interests;
        }

        public int getRating_star() {
            return rating_star;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getState() {
            return state;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getBalance() {
            return balance;
        }

        public String getApp_flag() {
            return app_flag;
        }

        public String getIs_location() {
            return is_location;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getCall_num() {
            return call_num;
        }

        public String getLast_online() {
            return last_online;
        }

        public String getCtime() {
            return ctime;
        }

        public String getIsBlack() {
            return isBlack;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public String getInNullAlbum() {
            return inNullAlbum;
        }

        public String getIs_smoking() {
            return is_smoking;
        }

        public String getIs_children() {
            return is_children;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public String getIsNullGift() {
            return isNullGift;
        }

        public String getCallScale() {
            return callScale;
        }

        public String getUser_sms_gold() {
            return user_sms_gold;
        }

        public String getIs_mlive() {
            return is_mlive;
        }

        public String getIs_live() {
            return is_live;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImg() {
            return videoImg;
        }

        /**
         * Returns the String form. Unlike the two integral getters below, it gives null rather
         * than 0.0 when unset.
         */
        public String getUser_next_vip_integral() {
            return user_next_vip_integral;
        }

        /**
         * Returns 0.0 when no value has been set.
         */
        public double getUser_now_vip_integral() {
            return user_now_vip_integral;
        }

        public double getUser_vip_integral() {
            return user_vip_integral;
        }

        /**
         * Stores a double as given. With the int overload below, a call with an int argument binds
         * to the int version. A call with a long or float argument widens to this one.
         */
        public void setUser_vip_integral(double user_vip_integral) {
            this.user_vip_integral = user_vip_integral;
        }

        /**
         * Overload for an int argument; Java widens the value to double on assignment. For
         * example, setUser_vip_integral(250) stores 250.0, and getUser_vip_integral then returns
         * 250.0.
         */
        public void setUser_vip_integral(int vipIntegral)
        {
            this.user_vip_integral = vipIntegral;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public String getUser_uid_parent() {
            return user_uid_parent;
        }

        public String getGold_charter() {
            return gold_charter;
        }

        public String getCall_recipient_is_vj() {
            return call_recipient_is_vj;
        }

        public String getCall_through_num() {
            return call_through_num;
        }

        public String getDuration_km() {
            return duration_km;
        }

        public String getVideoState() {
            return videoState;
        }


        /**
         * Returns 0 until setGiftTotalNum is called, even if giftData already holds entries.
         */
        public int getGiftTotalNum() {
            return giftTotalNum;
        }

        public void setGiftTotalNum(int giftTotalNum) {
            this.giftTotalNum = giftTotalNum;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_high(String user_high) {
            this.user_high = user_high;
        }

        public void setUser_weight(String user_weight) {
            this.user_weight = user_weight;
        }

        public void setUser_education(String user_education) {
            this.user_education = user_education;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public void setUser_flag(String user_flag) {
            this.user_flag = user_flag;
        }

        public void setUser_lust(String user_lust) {
            this.user_lust = user_lust;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

        public void setUser_shape(String user_shape) {
            this.user_shape = user_shape;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public void setUser_flag_switch(String user_flag_switch) {
            this.user_flag_switch = user_flag_switch;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setPreferred_language(String preferred_language) {
            this.preferred_language = preferred_language;
        }

        public void setSpeak_language(String speak_language) {
            this.speak_language = speak_language;
        }

        public void setUser_interests(String user_interests) {
            this.user_interests = user_interests;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setCallTime(String callTime) {
            this.callTime = callTime;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setApp_flag(String app_flag) {
            this.app_flag = app_flag;
        }

        public void setIs_location(String is_location) {
            this.is_location = is_location;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setCall_num(String call_num) {
            this.call_num = call_num;
        }

        public void setLast_online(String last_online) {
            this.last_online = last_online;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIsBlack(String isBlack) {
            this.isBlack = isBlack;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public void setPublic_rtmp(String public_rtmp) {
            this.public_rtmp = public_rtmp;
        }

        public void setInNullAlbum(String inNullAlbum) {
            this.inNullAlbum = inNullAlbum;
        }

        public void setIs_smoking(String is_smoking) {
            this.is_smoking = is_smoking;
        }

        public void setIs_children(String is_children) {
            this.is_children = is_children;
        }

        public void setIs_drink(String is_drink) {
            this.is_drink = is_drink;
        }

        public void setIsNullGift(String isNullGift) {
            this.isNullGift = isNullGift;
        }

        public void setUser_sms_gold(String user_sms_gold) {
            this.user_sms_gold = user_sms_gold;
        }

        public void setIs_mlive(String is_mlive) {
            this.is_mlive = is_mlive;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        /**
         * Stores the value as text, with no conversion to the double type used by the other two
         * integral fields.
         */
        public void setUser_next_vip_integral(String user_next_vip_integral) {
            this.user_next_vip_integral = user_next_vip_integral;
        }

        /**
         * This setter has no int overload, so the language widens an int argument to double at the
         * call.
         */
        public void setUser_now_vip_integral(double user_now_vip_integral) {
            this.user_now_vip_integral = user_now_vip_integral;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public void setUser_uid_parent(String user_uid_parent) {
            this.user_uid_parent = user_uid_parent;
        }

        public void setGold_charter(String gold_charter) {
            this.gold_charter = gold_charter;
        }

        public void setCall_recipient_is_vj(String call_recipient_is_vj) {
            this.call_recipient_is_vj = call_recipient_is_vj;
        }

        public void setCall_through_num(String call_through_num) {
            this.call_through_num = call_through_num;
        }

        public void setDuration_km(String duration_km) {
            this.duration_km = duration_km;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        /**
         * Keeps the caller's list object, not a copy, so later changes to that list show through
         * getGiftData.
         */
        public void setGiftData(List<GiftDataBean> giftData) {
            this.giftData = giftData;
        }

        /**
         * Stores the caller's album list reference as it is; passing null clears it.
         */
        public void setAlbumList(List<AlbumListBean> AlbumList) {
            this.AlbumList = AlbumList;
        }

        /**
         * One gift entry with icon, gift_id, num and gift_name, all Strings starting as null. num
         * is text, so any arithmetic on it needs parsing first.
         */
        public static class GiftDataBean {

            private String icon;
            private String gift_id;
            private String num;
            private String gift_name;

            public String getIcon() {
                return icon;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getNum() {
                return num;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }
        }

        /**
         * One album entry. Its status and ctime are ints defaulting to 0, not Strings like the
         * ctime of DataBean.
         */
        public static class AlbumListBean {

            /**
             * id has no getId or setId pair; it is read and written only through getKeys and
             * setKeys.
             */
            private String id;
            private String user_uid;
            private String img;
            private int status;
            /**
             * ctime here is an int, while DataBean.ctime is a String, so one must be converted
             * before the two can be compared.
             */
            private int ctime;
            private String app_flag;

            /**
             * Returns the id field, which is null until setKeys runs.
             */
            public String getKeys() {
                return id;
            }

            public String getUser_uid() {
                return user_uid;
            }

            public String getImg() {
                return img;
            }

            /**
             * Returns 0 when the status was never set.
             */
            public int getStatus() {
                return status;
            }

            public int getCtime() {
                return ctime;
            }

            public String getApp_flag() {
                return app_flag;
            }

            /**
             * Writes the id field that getKeys returns.
             */
            public void setKeys(String id) {
                this.id = id;
            }

            public void setUser_uid(String user_uid) {
                this.user_uid = user_uid;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public void setApp_flag(String app_flag) {
                this.app_flag = app_flag;
            }

            /**
             * A static class nested in AlbumListBean, with the same four String fields and
             * accessors as DataBean.GiftDataBean. It is still a separate type, so an instance of
             * one cannot be used where the other is expected.
             */
            public static class GiftDataBean {

                private String icon;
                private String gift_id;
                private String num;
                private String gift_name;

                public String getIcon() {
                    return icon;
                }

                public String getGift_id() {
                    return gift_id;
                }

                public String getNum() {
                    return num;
                }

                public String getGift_name() {
                    return gift_name;
                }

                /**
                 * Setters store arguments unchanged; all four fields stay null until they are set.
                 */
                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setGift_id(String gift_id) {
                    this.gift_id = gift_id;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }
            }
        }
    }
}
