/*
 * Models a call-creation response in three levels. The outer bean holds code, ret and a DataBean;
 * DataBean holds user and balance fields plus an AgoraData; AgoraData holds a channel name and a
 * token. Reading the channel takes getData().getAgora_data().getChannel_name(), and either middle
 * step can return null when unset.
 */
package com.telteto.vgame.bean;

public class CallsCreateBean {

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

    /**
     * Static nested. Every field except agora_data is a String kept as received.
     */
    public static class DataBean {

        private AgoraData agora_data;
        private String user_logo;
        /**
         * user_gold and balance are separate text fields; nothing here converts or relates them.
         */
        private String user_gold;
        private String balance;
        private String group_id;
        private String is_vj;
        private String state;
        private String user_name;

        public AgoraData getAgora_data() {
            return agora_data;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public String getBalance() {
            return balance;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getState() {
            return state;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setAgora_data(AgoraData agora_data) {
            this.agora_data = agora_data;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Declared on the outer class, not inside DataBean, so its name is CallsCreateBean.AgoraData.
     * It is a distinct type from CallsJoinBean.AgoraData even though their fields match, so values
     * cannot be assigned from one to the other.
     */
    public static class AgoraData {

        private String channel_name;
        private String data_token;

        public String getChannel_name() {
            return channel_name;
        }

        /**
         * Returns the token string exactly as stored; this class neither produces nor checks it.
         */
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
