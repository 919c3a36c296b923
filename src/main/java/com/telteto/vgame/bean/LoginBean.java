/*
 * Holds a login reply: ret, code, a captcha URL string and a DataBean with the user's identity,
 * token, session and flag strings, all through plain getters and setters. Neither LoginBean nor
 * its DataBean implements Serializable, so passing either to Java object serialization throws
 * NotSerializableException.
 */
package com.telteto.vgame.bean;

public class LoginBean {

    private String ret;
    private String code;
    private String url_captcha;
    /**
     * Null until set, so read getData and check it before touching any user field.
     */
    private DataBean data;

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

    public String getUrl_captcha() {
        return url_captcha;
    }

    public void setUrl_captcha(String url_captcha) {
        this.url_captcha = url_captcha;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * user_phone through session_id have no initializer, so each reads as null until set.
         */
        private String user_phone;
        private String user_auth;
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String token;
        private String session_id;
        private String is_new_user;
        /**
         * Field initializers run in the implicit no-arg constructor. A DataBean whose flags are
         * never set therefore reports is_vip as "0" and the next three as an empty string rather
         * than null.
         */
        private String is_vip = "0";
        private String is_show_captcha = "";
        private String vip_rank = "";
        private String is_get_recommend_follow = "";
        /**
         * Unlike the flags above, it has no initializer, so it is null until set.
         */
        private String is_vj;

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_auth() {
            return user_auth;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(String is_new_user) {
            this.is_new_user = is_new_user;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIs_show_captcha() {
            return is_show_captcha;
        }

        public void setIs_show_captcha(String is_show_captcha) {
            this.is_show_captcha = is_show_captcha;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getIs_get_recommend_follow() {
            return is_get_recommend_follow;
        }

        public void setIs_get_recommend_follow(String is_get_recommend_follow) {
            this.is_get_recommend_follow = is_get_recommend_follow;
        }

        public String getIs_vj() {
            return is_vj;
        }

        /**
         * Alias of getIs_vj. Both setter pairs below write the same is_vj field, so whichever runs
         * last wins.
         */
        public String getIsVJ() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setIsVJ(String is_vj) {
            this.is_vj = is_vj;
        }
    }
}
