/*
 * Holds one parsed home-list response: status strings, a page number, a list of content rows
 * (DataBean), button and story strips, banner entries and a raw banner-icon JSON tree. The nested
 * classes model the row types, and a DataBean can carry its own story, button and banner lists, so
 * the same shapes appear at two levels. When read with Gson, mapping works on fields, so each JSON
 * key is the field name (or its @SerializedName), never the accessor name; this matters wherever a
 * getter is named differently from its field. Every class is a mutable holder whose accessors only
 * read or write one field, with no validation or copying. Getters hand back the stored list object
 * itself, so changes made through it change the bean.
 */
package com.telteto.vgame.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Only the nested classes implement Serializable; this outer holder does not, so Java
 * serialization of a whole response throws NotSerializableException, while single DataBean rows
 * can be serialized.
 */
public class HomeListBean {

    /**
     * code and ret are Strings; Gson's string reader also accepts JSON numbers and booleans, so a
     * code sent as 200 is stored as the text "200".
     */
    private String code;
    private String ret;
    /**
     * Main rows of the response; this has no initializer, so it stays null rather than empty when
     * the key is absent, and callers must null-check before iterating.
     */
    private List<DataBean>data;
    private List<DataButton> data_button;
    /**
     * Primitive, so an absent key leaves 0; Gson's int reader also accepts a quoted numeric string
     * such as "2", but non-numeric text makes the whole parse fail.
     */
    private int page;
    /**
     * Kept as a String rather than a boolean; a JSON true is stored as the text "true", so
     * comparisons must be made on text.
     */
    private String isNull;
    /**
     * Elements are BannerBean.DataBean, a different type from the nested DataBanner class that
     * DataBean.getData() returns.
     */
    private List<BannerBean.DataBean> data_banner;
    private List<DataStory> data_story;
    /**
     * Kept as an untyped JsonElement tree, so an object, an array or a primitive all parse without
     * a type mismatch; the caller must inspect its shape before reading it, and it is null when
     * the key is absent.
     */
    private JsonElement data_banner_icon;

    public List<BannerBean.DataBean> getData_banner() {
        return data_banner;
    }

    public void setData_banner(List<BannerBean.DataBean> data_banner) {
        this.data_banner = data_banner;
    }

    /**
     * The accessor is camelCase, but the JSON key stays data_banner_icon because the mapping
     * follows the field.
     */
    public JsonElement getDataBannerIcon() {
        return data_banner_icon;
    }

    public void setDataBannerIcon(JsonElement data_banner_icon) {
        this.data_banner_icon = data_banner_icon;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataButton> getData_button() {
        return data_button;
    }

    public void setData_button(List<DataButton> data_button) {
        this.data_button = data_button;
    }

    public List<DataStory> getData_story() {
        return data_story;
    }

    public void setData_story(List<DataStory> data_story) {
        this.data_story = data_story;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    /**
     * One entry of the button strip. All three values are Strings, so a type sent as the number 0
     * arrives as the text "0" and must be compared as a string.
     */
    public static class DataButton implements Serializable {
        /**
         * title : Trending
         * images : /static/images/ic_main_trending.png
         * type : 0
         */

        private String title;
        private String images;
        private String type;

        public String getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Minimal story entry holding only a user id and a logo path; it is the element type of both
     * the outer data_story list and each DataBean's dataStory list.
     */
    public static class DataStory implements Serializable {
        private String user_logo;
        private String user_id;


        public String getUser_id() {
            return user_id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

    }

    /**
     * Banner entry that sits in a DataBean row's data list. Every value, order_number included, is
     * a String, so sorting on order_number without parsing is lexicographic: "10" sorts before
     * "9".
     */
    public static class DataBanner implements Serializable{
        private String link;

        /**
         * Maps the JSON key id onto banner_id for both reading and writing; renaming the field
         * keeps the mapping, but changing the annotation value changes the key.
         */
        @SerializedName("id")
        private String banner_id;

        private String order_number;
        private String game_id;
        private String name;
        private String web_open_type;
        private String img;


        public String getBanner_id() {
            return banner_id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getWeb_open_type() {
            return web_open_type;
        }


        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setWeb_open_type(String web_open_type) {
            this.web_open_type = web_open_type;
        }
    }

    public static class DataBannerIcon implements Serializable{
        private String link;
        private String id;
        private String open_type;
        private String start_end_time;
        private String type_ui;
        private String img;
        private String time_days;


        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        /**
         * The camelCase accessors getOpenType, getStartEndTime and getTypeUi wrap snake_case
         * fields; renaming these methods leaves the JSON keys unchanged, but renaming the fields
         * changes them.
         */
        public String getOpenType() {
            return open_type;
        }

        /**
         * Start and end are held together in one unparsed String; any splitting or date parsing is
         * left to the caller.
         */
        public String getStartEndTime() {
            return start_end_time;
        }

        public String getTime_days() {
            return time_days;
        }

        public String getTypeUi() {
            return type_ui;
        }



        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOpenType(String open_type) {
            this.open_type = open_type;
        }

        public void setStartEndTime(String start_end_time) {
            this.start_end_time = start_end_time;
        }

        public void setTime_days(String time_days) {
            this.time_days = time_days;
        }

        public void setTypeUi(String type_ui) {
            this.type_ui = type_ui;
        }
    }

    /**
     * One content row of the home list, carrying user, room, video, call, coupon and episode
     * details. Nearly every value is a String, counts and flags such as fans_num and is_online
     * included, so the caller must parse them. Its three list fields hold DataStory, DataButton
     * and DataBanner, which are all Serializable, so a row can be serialized together with its
     * nested lists, provided the List objects themselves are serializable.
     */
    public static class DataBean implements Serializable {
        private String user_gold;
        private String dateTime;
        private String is_online;
        private String user_id;
        private String useridx_owner;
        private String user_logo;
        private String smallpic;
        private String fans_num;
        private String user_profession;
        private String type_lock;
        private String state;
        private String content;
        private String ctime;
        private String images;
        private String video;
        private String order_number;
        private String path_cover_img_mobile;
        private String ccuid_now;
        private String vip_rank;
        private String user_name;
        private String url_api_live;
        private String room_type;
        private String type;
        private String room_id;
        private String game_id;
        private String rerun_logo;
        private String rtmp;
        private String user_country;
        private String user_sex;
        private String user_describe;
        private String vid;
        private String user_birthday;
        private String is_vip;
        private String videoImg;
        private String is_vj;
        private String last_online;
        private String user_address;
        private String is_pk_live;//是否是pk直播间
        /**
         * The "0" default survives when the key is absent, because Gson builds the object with the
         * implicit no-arg constructor, which runs the field initializers before any values are
         * filled in. The empty-string defaults below work the same way.
         */
        private String duration_km = "0";
        private String rerun_icon;
        private String ui_sub_type;
        private String video_title;
        /**
         * cnt_view_num arrives as a String, but cnt_view_num_sum and cnt_view_num_show are ints
         * defaulting to 0, so those two make the parse fail if the server sends non-numeric text
         * for them.
         */
        private int cnt_view_num_sum = 0;
        private String cnt_view_num = "";
        private int cnt_view_num_show = 0;
        /**
         * The nested lists use the camelCase keys dataStory and dataButton, unlike the outer
         * data_story and data_button, so they fill only when the row's own JSON uses these exact
         * keys.
         */
        private List<DataStory> dataStory;
        private List<DataButton> dataButton;
        /**
         * The key data holds DataBanner entries here, while the outer class's data holds DataBean
         * rows; the same key name carries different shapes at the two levels.
         */
        private List<DataBanner> data;
        /**
         * coupon_distributed (a String, default "") and is_coupon_distributed (an int, default 0)
         * are separate keys with separate values; setting one never updates the other.
         */
        private String coupon_distributed = "";
        private int is_coupon_distributed = 0;
        private String is_call_vdo;
        private String is_call_voice;
        private String is_user_call_vdo;
        private String is_user_call_voice;
        private String path_squre_img;
        /**
         * A primitive int: it reads 0 both when the key is absent and when 0 is sent, so the two
         * cases cannot be told apart.
         */
        private int rating_star;
        private String user_voice_gold;

        /**
         * Defaults to "" rather than null, so string methods can be called on it even when the key
         * is missing.
         */
        private String speak_language = "";

        /**
         * live_order_num is declared further down but already holds 1 before any accessor can run,
         * because field initializers execute in the constructor regardless of where they are
         * written.
         */
        public int getLive_order_num() {
            return live_order_num;
        }

        public void setLive_order_num(int live_order_num) {
            this.live_order_num = live_order_num;
        }

        public String getSpeak_language() {
            return speak_language;
        }

        public void setSpeak_language(String speak_language) {
            this.speak_language = speak_language;
        }

        public String getDuration_km() {
            return duration_km;
        }

        public void setDuration_km(String duration_km) {
            this.duration_km = duration_km;
        }

        private int live_order_num = 1;

        /**
         * These accessors add a UserIs prefix that the fields lack: getUserIsCallVdo reads
         * is_call_vdo and getUserIsUserCallVdo reads is_user_call_vdo. The four call getters map
         * one-to-one onto four distinct keys, and the keys keep the field names.
         */
        public String getUserIsCallVdo() {
            return is_call_vdo;
        }

        public void setUserIsCallVdo(String is_call_vdo) {
            this.is_call_vdo = is_call_vdo;
        }

        public String getUserIsCallVoice() {
            return is_call_voice;
        }

        public void setUserIsCallVoice(String is_call_voice) {
            this.is_call_voice = is_call_voice;
        }

        public String getUserIsUserCallVdo() {
            return is_user_call_vdo;
        }

        public void setUserIsUserCallVdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public String getUserIsUserCallVoice() {
            return is_user_call_voice;
        }

        public void setUserIsUserCallVoice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        public String getCoupon_distributed() {
            return coupon_distributed;
        }

        public void setCoupon_distributed(String coupon_distributed) {
            this.coupon_distributed = coupon_distributed;
        }

        public int getIs_coupon_distributed() {
            return is_coupon_distributed;
        }

        public void setIs_coupon_distributed(int is_coupon_distributed) {
            this.is_coupon_distributed = is_coupon_distributed;
        }

        /**
         * Returns this row's own banner list, not the response's rows; it is null when the row has
         * no data key.
         */
        public List<DataBanner> getData() {
            return data;
        }

        public void setData(List<DataBanner> data) {
            this.data = data;
        }

        public String getCnt_view_num() {
            return cnt_view_num;
        }

        public void setCnt_view_num(String cnt_view_num) {
            this.cnt_view_num = cnt_view_num;
        }

        public int getCnt_view_num_sum() {
            return cnt_view_num_sum;
        }

        public void setCnt_view_num_sum(int cnt_view_num_sum) {
            this.cnt_view_num_sum = cnt_view_num_sum;
        }

        public int getCnt_view_num_show() {
            return cnt_view_num_show;
        }

        public void setCnt_view_num_show(int cnt_view_num_show) {
            this.cnt_view_num_show = cnt_view_num_show;
        }

        public List<DataStory> getDataStory() {
            return dataStory;
        }

        public List<DataButton> getDataButton() {
            return dataButton;
        }


        public void setDataStory(List<DataStory> dataStory) {
            this.dataStory = dataStory;
        }

        public void setDataButton(List<DataButton> dataButton) {
            this.dataButton = dataButton;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUseridx_owner() {
            return useridx_owner;
        }

        public void setUseridx_owner(String useridx_owner) {
            this.useridx_owner = useridx_owner;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public void setSmallpic(String smallpic) {
            this.smallpic = smallpic;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getPath_cover_img_mobile() {
            return path_cover_img_mobile;
        }

        public void setPath_cover_img_mobile(String path_cover_img_mobile) {
            this.path_cover_img_mobile = path_cover_img_mobile;
        }

        /**
         * getPathSqure and setPathSqure read and write path_squre_img; the JSON key keeps the _img
         * suffix that the accessor name drops.
         */
        public String getPathSqure() {
            return path_squre_img;
        }

        public void setPathSqure(String path_squre_img) {
            this.path_squre_img = path_squre_img;
        }

        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getUser_voice_gold() {
            return user_voice_gold;
        }

        public void setUser_voice_gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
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

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getRerun_logo() {
            return rerun_logo;
        }

        public void setRerun_logo(String rerun_logo) {
            this.rerun_logo = rerun_logo;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        /**
         * Reads video_title; the key stays video_title even though the accessor is camelCase.
         */
        public String getVideoTitle() {
            return video_title;
        }

        public void setVideoTitle(String video_title) {
            this.video_title = video_title;
        }


        public String getLast_online() {
            return last_online;
        }

        public void setLast_online(String last_online) {
            this.last_online = last_online;
        }

        public String getUser_address() {
            return user_address;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public String getIs_pk_live() {
            return is_pk_live;
        }

        public void setIs_pk_live(String is_pk_live) {
            this.is_pk_live = is_pk_live;
        }

        public String getVideoState() {
            return videoState;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        /**
         * Has no initializer, so it is null when absent, unlike the empty-string defaults of
         * cnt_ep and similar fields; its JSON key is the camelCase videoState.
         */
        private String videoState;

        public String getRerun_icon() {
            return rerun_icon;
        }

        public void setRerun_icon(String rerun_icon) {
            this.rerun_icon = rerun_icon;
        }

        public String getUi_sub_type() {
            return ui_sub_type;
        }

        public void setUi_sub_type(String ui_sub_type) {
            this.ui_sub_type = ui_sub_type;
        }

        /**
         * A primitive int, so a missing key reads as 0.
         */
        private int is_store_open;

        public int getIs_store_open() {
            return is_store_open;
        }

        public void setIs_store_open(int is_store_open) {
            this.is_store_open = is_store_open;
        }

        /**
         * Episode fields default to "" so that an absent key yields an empty string instead of
         * null.
         */
        private String cnt_ep = "";
        private String last_ep = "";
        private String ep_state = "";

        public String getCnt_ep() {
            return cnt_ep;
        }

        public void setCnt_ep(String cnt_ep) {
            this.cnt_ep = cnt_ep;
        }

        public String getLast_ep() {
            return last_ep;
        }

        public void setLast_ep(String last_ep) {
            this.last_ep = last_ep;
        }

        public String getEp_state() {
            return ep_state;
        }

        public void setEp_state(String ep_state) {
            this.ep_state = ep_state;
        }


    }
}
