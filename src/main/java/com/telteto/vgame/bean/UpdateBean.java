/*
 * Holds a decoded server response made of a code and ret value, a set of top-level switches and
 * socket settings, version and maintenance details in the nested DataBean, and three service
 * settings in DataRcBean. Gson fills the objects from JSON by matching field names to keys, and
 * the one Java keyword key is mapped through an annotation. The getters and setters only read and
 * write the fields, with no checks or conversions. Every value except the two nested objects is a
 * String, so callers parse or compare text themselves, and any key absent from the JSON leaves its
 * field null.
 */
package com.telteto.vgame.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {

    /**
     * code and ret are both kept as text and nothing here ties one to the other, so a caller
     * testing for success must compare strings, and a missing key yields null rather than an empty
     * string.
     */
    private String code;
    /**
     * Stays null when the response has no data object, so a chain like getData().getVersion()
     * needs a null check first.
     */
    private DataBean data;
    private DataRcBean data_rc;
    private String ret;
    /**
     * The is_ fields are flags held as Strings rather than booleans, and their allowed values are
     * not checked here; compare them with equals, since == on Strings tests identity, not content.
     */
    private String is_game_call;
    private String is_socket_https;
    private String url_socket;
    private String is_button_live_user;
    private String is_button_live_lock;
    /**
     * Although it reads like a limit, it is text: a caller needing a number must parse it, e.g.
     * Integer.parseInt("200") gives 200, while a null or non-numeric value throws
     * NumberFormatException.
     */
    private String limit_text_post;
    private String is_sendlog;
    private String is_checkin_open;
    private String is_button_game;
    private String is_game_live;
    private String type_live;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public DataRcBean getData_rc() {
        return data_rc;
    }

    public String getIs_button_game() {
        return is_button_game;
    }

    public String getType_live() {
        return type_live;
    }

    public String getIs_button_live_lock() {
        return is_button_live_lock;
    }

    public String getIs_button_live_user() {
        return is_button_live_user;
    }

    public String getIs_game_call() {
        return is_game_call;
    }

    public String getIs_checkin_open() {
        return is_checkin_open;
    }

    public String getIs_game_live() {
        return is_game_live;
    }

    public String getIs_socket_https() {
        return is_socket_https;
    }

    public String getIs_sendlog() {
        return is_sendlog;
    }

    public String getLimit_text_post() {
        return limit_text_post;
    }

    public String getRet() {
        return ret;
    }

    public String getUrl_socket() {
        return url_socket;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setData_rc(DataRcBean data_rc) {
        this.data_rc = data_rc;
    }

    public void setIs_button_game(String is_button_game) {
        this.is_button_game = is_button_game;
    }

    public void setType_live(String type_live) {
        this.type_live = type_live;
    }

    public void setIs_button_live_lock(String is_button_live_lock) {
        this.is_button_live_lock = is_button_live_lock;
    }

    public void setIs_button_live_user(String is_button_live_user) {
        this.is_button_live_user = is_button_live_user;
    }

    public void setLimit_text_post(String limit_text_post) {
        this.limit_text_post = limit_text_post;
    }

    public void setIs_checkin_open(String is_checkin_open) {
        this.is_checkin_open = is_checkin_open;
    }

    public void setIs_game_live(String is_game_live) {
        this.is_game_live = is_game_live;
    }

    public void setIs_socket_https(String is_socket_https) {
        this.is_socket_https = is_socket_https;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIs_sendlog(String is_sendlog) {
        this.is_sendlog = is_sendlog;
    }

    public void setIs_game_call(String is_game_call) {
        this.is_game_call = is_game_call;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setUrl_socket(String url_socket) {
        this.url_socket = url_socket;
    }

    /**
     * Declared static, so a JSON mapper can build it without an enclosing UpdateBean instance.
     */
    public static class DataRcBean {

        /**
         * With Gson's default field naming the JSON keys must match these names exactly, including
         * the capital A in AppKey and F in FileServer next to the lower-case naviServer.
         */
        private String AppKey;
        private String naviServer;
        private String FileServer;

        public String getAppKey() {
            return AppKey;
        }

        public String getNaviServer() {
            return naviServer;
        }

        public String getFileServer() {
            return FileServer;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public void setNaviServer(String naviServer) {
            this.naviServer = naviServer;
        }

        public void setFileServer(String FileServer) {
            this.FileServer = FileServer;
        }
    }

    public static class DataBean {

        /**
         * version, version_review_android and v_num are separate Strings with no link between
         * them; comparing versions as text orders by characters, so "10".compareTo("9") is
         * negative.
         */
        private String version;
        private String version_review_android;
        private String url;
        private String v_num;
        private String appCertificate;
        private String appId;
        // "switch" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("switch")
        private String switchX;
        /**
         * severmainten and message_mainten are independent fields, so a caller must check both
         * rather than assume the message is present whenever the maintenance value is set.
         */
        private String severmainten;
        private String message_mainten;
        private String url_socket_review;



        public String getVersion() {
            return version;
        }

        public String getVersion_review_android() {
            return version_review_android;
        }

        public String getUrl() {
            return url;
        }

        public String getV_num() {
            return v_num;
        }

        public String getAppCertificate() {
            return appCertificate;
        }

        public String getAppId() {
            return appId;
        }

        public String getSwitchX() {
            return switchX;
        }

        public String getSevermainten() {
            return severmainten;
        }

        public String getMessage_mainten() {
            return message_mainten;
        }

        public String getUrl_socket_review() {
            return url_socket_review;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersion_review_android(String version_review_android) {
            this.version_review_android = version_review_android;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setV_num(String v_num) {
            this.v_num = v_num;
        }

        public void setAppCertificate(String appCertificate) {
            this.appCertificate = appCertificate;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Gson also writes this field back out under the key "switch", so serializing a DataBean
         * yields the same key it was read from.
         */
        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public void setSevermainten(String severmainten) {
            this.severmainten = severmainten;
        }

        public void setMessage_mainten(String message_mainten) {
            this.message_mainten = message_mainten;
        }

        public void setUrl_socket_review(String url_socket_review) {
            this.url_socket_review = url_socket_review;
        }


    }
}
