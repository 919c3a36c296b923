/*
 * Wraps a join response whose code and ret are strings and whose DataBean holds only an AgoraData
 * with a channel name and a token.
 */
package com.telteto.vgame.bean;

public class CallsJoinBean {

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
         * Null until set, so check it before reading the channel or token.
         */
        private AgoraData agora_data;

        public AgoraData getAgora_data() {
            return agora_data;
        }

        public void setAgora_data(AgoraData agora_data) {
            this.agora_data = agora_data;
        }
    }

    /**
     * A separate nested type with the same two fields as CallsCreateBean.AgoraData. The two are
     * not interchangeable, so code handling both must copy the fields across.
     */
    public static class AgoraData {

        private String channel_name;
        private String data_token;

        public String getChannel_name() {
            return channel_name;
        }

        public String getData_token() {
            return data_token;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setData_token(String data_token) {
            this.data_token = data_token;
        }
    }
}
