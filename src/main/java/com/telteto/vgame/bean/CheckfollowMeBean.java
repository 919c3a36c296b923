/*
 * Wraps a response whose code and ret are strings and whose data holds one is_follow_me flag, read
 * through getData().getIs_follow_me().
 */
package com.telteto.vgame.bean;

public class CheckfollowMeBean {

    private String code;
    private String ret;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String. getData() returns null until it is set, so check it before reading
         * this flag.
         */
        private String is_follow_me;

        public String getIs_follow_me() {
            return is_follow_me;
        }

        public void setIs_follow_me(String is_follow_me) {
            this.is_follow_me = is_follow_me;
        }
    }
}
