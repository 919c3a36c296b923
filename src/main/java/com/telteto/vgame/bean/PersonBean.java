/*
 * Holds a response made of two strings, code and ret, and one nested DataBean, which groups a long
 * list of user and account values, a list of banner entries and a further nested DataAdmobBean.
 * Every class here only stores values: each getter returns its field as it is, and each setter
 * overwrites its field with no check, parsing or conversion. Data moves one way: a caller fills
 * the object through the setters, or through any tool that calls them, and readers then walk from
 * getData() down to the nested fields. No state is shared between instances, and setters may be
 * called in any order.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Until a setter runs, code, ret and data are all null, so readers must expect null at each level.
 */
public class PersonBean {

    /**
     * code and ret are kept as raw strings; nothing here compares them or gives either one a
     * meaning.
     */
    private String code;
    /**
     * Stays null until setData is called, so getData() may return null and any chained call such
     * as getData().getUser_id() needs a null check first.
     */
    private DataBean data;
    private String ret;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored object itself rather than a copy, so changes made through the returned
     * DataBean are seen by every holder of this PersonBean.
     */
    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Keeps the given reference as it is; passing null clears the nested data.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Static nested, so it can be created without a PersonBean instance. Its reference fields
     * start as null, its int fields as 0 and its double fields as 0.0, and none of its setters
     * checks a value against any other field.
     */
    public static class DataBean {

        /**
         * Most values in this class are Strings whatever they hold, so a caller that needs a
         * number or a flag must parse the text itself and deal with null or unparseable input.
         */
        private String balance;
        private String call_time;
        private String chat_color;
        private String coin;
        private DataAdmobBean data_admob;
        private String expire_vip;
        private String fans_num;
        private String follow_num;
        /**
         * The only camelCase field in the block; its accessors getIsBannerNull and setIsBannerNull
         * follow the field name exactly.
         */
        private String isBannerNull;
        /**
         * Every is_ flag in this run is a String, not a boolean, so null, an empty string and any
         * other text are all distinct values, and tests on them must compare strings.
         */
        private String is_content_mode;
        private String is_exchange_coupon;
        private String is_hide;
        private String is_location;
        private String is_lover_open_rank;
        private String is_mlive;
        private String is_noti_follow_clip;
        private String is_noti_follow_live;
        private String is_noti_profile;
        private String is_notification;
        private String is_rate_call_user;
        private String is_review_profile;
        private String is_suspend;
        private String is_topup;
        private String is_vip;

        private String vip_rank;
        private String vip_rank_image;
        /**
         * The explicit = 0 gives the same value Java already gives an int field, so these four
         * read 0 until their setters run, and an unset value cannot be told apart from one that
         * was set to 0.
         */
        private int is_button_ticket_vj = 0;
        private int ticket_vj = 0;
        private int is_button_ticket_user = 0;
        private int ticket_user = 0;

        private String is_vip_rank;
        private String is_vj;
        private String level_chat_pm;
        /**
         * min_level_chat_pm and max_level_chat_pm are ints while level_chat_pm is a String, so
         * comparing the level with its bounds needs a conversion first; nothing here requires that
         * min be no greater than max.
         */
        private int max_level_chat_pm;
        /**
         * min_vj_time and max_vj_time are plain Strings with no format or order enforced between
         * them.
         */
        private String max_vj_time;
        private String mbull;
        private String mdoll;
        private int min_level_chat_pm;
        private String min_vj_time;
        private String preferred_language;
        /**
         * A primitive int that reads 0 when unset; RankSpecialBean.RankData keeps a field with the
         * same name as a String, so values copied between the two need converting.
         */
        private int rating_star;
        private String remain_vip;
        private String reward;
        private String state;
        private String status_type_user;

        private String url_content_mode;
        private String url_game_center;
        private String user_auth;
        private String user_country;
        private String user_describe;
        private String user_gold;
        private String user_id;
        private String user_interests;
        private String user_level;
        private String user_logo;
        private String user_logo_review;
        private String user_lust;
        private String user_name;
        private String user_next_vip_integral;
        /**
         * user_now_vip_integral and user_vip_integral are doubles that start at 0.0, while
         * user_next_vip_integral is a String, so working out a gap between current and next values
         * means parsing that String first and handling null.
         */
        private double user_now_vip_integral;
        private String user_sex;
        private String user_vip;
        private double user_vip_integral;
        private String video;
        private String videoImg;
        private String videoState;


        /**
         * Null until setCenter_banner is called; the element type is reused from BannerBean rather
         * than declared here.
         */
        private List<BannerBean.DataBean> center_banner;

        public String getBalance() {
            return balance;
        }

        public String getCall_time() {
            return call_time;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean's contents.
         */
        public List<BannerBean.DataBean> getCenter_banner() {
            return center_banner;
        }

        public String getChat_color() {
            return chat_color;
        }

        public String getCoin() {
            return coin;
        }

        public DataAdmobBean getData_admob() {
            return data_admob;
        }

        public String getExpire_vip() {
            return expire_vip;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getIsBannerNull() {
            return isBannerNull;
        }

        /**
         * Returns 0 when the setter was never called, which matches the field initializer.
         */
        public int getIs_button_ticket_user() {
            return is_button_ticket_user;
        }

        /**
         * Also returns 0 when unset, so a 0 here does not show whether a value was ever supplied.
         */
        public int getIs_button_ticket_vj() {
            return is_button_ticket_vj;
        }

        public String getIs_content_mode() {
            return is_content_mode;
        }

        public String getIs_exchange_coupon() {
            return is_exchange_coupon;
        }

        public String getIs_hide() {
            return is_hide;
        }

        public String getIs_location() {
            return is_location;
        }

        public String getIs_lover_open_rank() {
            return is_lover_open_rank;
        }

        public String getIs_mlive() {
            return is_mlive;
        }

        public String getIs_noti_follow_clip() {
            return is_noti_follow_clip;
        }

        public String getIs_noti_follow_live() {
            return is_noti_follow_live;
        }

        public String getIs_noti_profile() {
            return is_noti_profile;
        }

        public String getIs_notification() {
            return is_notification;
        }

        public String getIs_rate_call_user() {
            return is_rate_call_user;
        }

        public String getIs_review_profile() {
            return is_review_profile;
        }

        public String getIs_suspend() {
            return is_suspend;
        }

        public String getIs_topup() {
            return is_topup;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vip_rank() {
            return is_vip_rank;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getLevel_chat_pm() {
            return level_chat_pm;
        }

        /**
         * A primitive int, so the result is never null; an unset value reads 0.
         */
        public int getMax_level_chat_pm() {
            return max_level_chat_pm;
        }

        public String getMax_vj_time() {
            return max_vj_time;
        }

        public String getMbull() {
            return mbull;
        }

        public String getMdoll() {
            return mdoll;
        }

        public int getMin_level_chat_pm() {
            return min_level_chat_pm;
        }

        public String getMin_vj_time() {
            return min_vj_time;
        }

        public String getPreferred_language() {
            return preferred_language;
        }

        public int getRating_star() {
            return rating_star;
        }

        public String getRemain_vip() {
            return remain_vip;
        }

        public String getReward() {
            return reward;
        }

        public String getState() {
            return state;
        }

        public String getStatus_type_user() {
            return status_type_user;
        }

        public int getTicket_user() {
            return ticket_user;
        }

        public int getTicket_vj() {
            return ticket_vj;
        }

        public String getUrl_content_mode() {
            return url_content_mode;
        }

        public String getUrl_game_center() {
            return url_game_center;
        }

        public String getUser_auth() {
            return user_auth;
        }

        public String getUser_country() {
            return user_country;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_interests() {
            return user_interests;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_logo_review() {
            return user_logo_review;
        }

        public String getUser_lust() {
            return user_lust;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_next_vip_integral() {
            return user_next_vip_integral;
        }

        /**
         * Reads 0.0 when unset; a double also allows NaN or infinity if a setter was given one.
         */
        public double getUser_now_vip_integral() {
            return user_now_vip_integral;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public double getUser_vip_integral() {
            return user_vip_integral;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoState() {
            return videoState;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up here; null is accepted.
         */
        public void setCenter_banner(List<BannerBean.DataBean> center_banner) {
            this.center_banner = center_banner;
        }

        public void setChat_color(String chat_color) {
            this.chat_color = chat_color;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        /**
         * Keeps the given DataAdmobBean by reference; passing null removes the nested object, and
         * getData_admob() will then return null.
         */
        public void setData_admob(DataAdmobBean data_admob) {
            this.data_admob = data_admob;
        }

        public void setExpire_vip(String expire_vip) {
            this.expire_vip = expire_vip;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public void setIsBannerNull(String isBannerNull) {
            this.isBannerNull = isBannerNull;
        }

        public void setIs_button_ticket_user(int is_button_ticket_user) {
            this.is_button_ticket_user = is_button_ticket_user;
        }

        public void setIs_button_ticket_vj(int is_button_ticket_vj) {
            this.is_button_ticket_vj = is_button_ticket_vj;
        }

        public void setIs_content_mode(String is_content_mode) {
            this.is_content_mode = is_content_mode;
        }

        public void setIs_exchange_coupon(String is_exchange_coupon) {
            this.is_exchange_coupon = is_exchange_coupon;
        }

        public void setIs_hide(String is_hide) {
            this.is_hide = is_hide;
        }

        public void setIs_location(String is_location) {
            this.is_location = is_location;
        }

        public void setIs_lover_open_rank(String is_lover_open_rank) {
            this.is_lover_open_rank = is_lover_open_rank;
        }

        public void setIs_mlive(String is_mlive) {
            this.is_mlive = is_mlive;
        }

        public void setIs_noti_follow_clip(String is_noti_follow_clip) {
            this.is_noti_follow_clip = is_noti_follow_clip;
        }

        public void setIs_noti_follow_live(String is_noti_follow_live) {
            this.is_noti_follow_live = is_noti_follow_live;
        }

        public void setIs_noti_profile(String is_noti_profile) {
            this.is_noti_profile = is_noti_profile;
        }

        public void setIs_notification(String is_notification) {
            this.is_notification = is_notification;
        }

        public void setIs_rate_call_user(String is_rate_call_user) {
            this.is_rate_call_user = is_rate_call_user;
        }

        public void setIs_review_profile(String is_review_profile) {
            this.is_review_profile = is_review_profile;
        }

        public void setIs_suspend(String is_suspend) {
            this.is_suspend = is_suspend;
        }

        public void setIs_topup(String is_topup) {
            this.is_topup = is_topup;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_vip_rank(String is_vip_rank) {
            this.is_vip_rank = is_vip_rank;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setLevel_chat_pm(String level_chat_pm) {
            this.level_chat_pm = level_chat_pm;
        }

        /**
         * Accepts any int, including negatives or a value below the current minimum; no range
         * check is made.
         */
        public void setMax_level_chat_pm(int max_level_chat_pm) {
            this.max_level_chat_pm = max_level_chat_pm;
        }

        public void setMax_vj_time(String max_vj_time) {
            this.max_vj_time = max_vj_time;
        }

        public void setMbull(String mbull) {
            this.mbull = mbull;
        }

        public void setMdoll(String mdoll) {
            this.mdoll = mdoll;
        }

        /**
         * Also unchecked, so a minimum set above the stored maximum is kept as it is.
         */
        public void setMin_level_chat_pm(int min_level_chat_pm) {
            this.min_level_chat_pm = min_level_chat_pm;
        }

        public void setMin_vj_time(String min_vj_time) {
            this.min_vj_time = min_vj_time;
        }

        public void setPreferred_language(String preferred_language) {
            this.preferred_language = preferred_language;
        }

        /**
         * Accepts any int with no bound.
         */
        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public void setRemain_vip(String remain_vip) {
            this.remain_vip = remain_vip;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStatus_type_user(String status_type_user) {
            this.status_type_user = status_type_user;
        }

        public void setTicket_user(int ticket_user) {
            this.ticket_user = ticket_user;
        }

        public void setTicket_vj(int ticket_vj) {
            this.ticket_vj = ticket_vj;
        }

        public void setUrl_content_mode(String url_content_mode) {
            this.url_content_mode = url_content_mode;
        }

        public void setUrl_game_center(String url_game_center) {
            this.url_game_center = url_game_center;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_interests(String user_interests) {
            this.user_interests = user_interests;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_logo_review(String user_logo_review) {
            this.user_logo_review = user_logo_review;
        }

        public void setUser_lust(String user_lust) {
            this.user_lust = user_lust;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_next_vip_integral(String user_next_vip_integral) {
            this.user_next_vip_integral = user_next_vip_integral;
        }

        /**
         * Any double is accepted, NaN included, and it is stored unchanged.
         */
        public void setUser_now_vip_integral(double user_now_vip_integral) {
            this.user_now_vip_integral = user_now_vip_integral;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }

        public void setUser_vip_integral(double user_vip_integral) {
            this.user_vip_integral = user_vip_integral;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }

        /**
         * Nested two levels deep, so code outside these classes names it
         * PersonBean.DataBean.DataAdmobBean; being static, it needs no enclosing instance.
         */
        public static class DataAdmobBean {

            private String admob_coupon;
            /**
             * count_per_day and get_coupon_limit_per_day are ints that start at 0, and nothing
             * ties one to the other.
             */
            private int count_per_day;
            private int get_coupon_limit_per_day;
            /**
             * Kept as a String flag, not a boolean, so null, an empty string and other text all
             * stay distinct.
             */
            private String is_admob_open;

            public String getAdmob_coupon() {
                return admob_coupon;
            }

            public int getCount_per_day() {
                return count_per_day;
            }

            /**
             * The doubled "Get" comes from the field name itself starting with get_, and the
             * getter follows it exactly.
             */
            public int getGet_coupon_limit_per_day() {
                return get_coupon_limit_per_day;
            }

            public String getIs_admob_open() {
                return is_admob_open;
            }

            public void setAdmob_coupon(String admob_coupon) {
                this.admob_coupon = admob_coupon;
            }

            public void setCount_per_day(int count_per_day) {
                this.count_per_day = count_per_day;
            }

            /**
             * Stores any int, negatives included, with no link to count_per_day.
             */
            public void setGet_coupon_limit_per_day(int get_coupon_limit_per_day) {
                this.get_coupon_limit_per_day = get_coupon_limit_per_day;
            }

            public void setIs_admob_open(String is_admob_open) {
                this.is_admob_open = is_admob_open;
            }
        }
    }


}
