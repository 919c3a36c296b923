/*
 * Holds three String fields and one nested DataBean whose six String fields carry user name, gold,
 * balance, state, vip rank and is_vj values. Getters and setters read and write fields directly
 * without checks, so every value stays exactly the text given and any field never set is null.
 * Callers reach the nested values through getData, which returns null until setData is called, so
 * the result needs a null test before use.
 */
package com.telteto.vgame.bean;

public class MyMoney {


    private String ret;
    private String res;
    private String code;
    private DataBean data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the nested type in the menu bean, this one keeps the implicit no-argument constructor
     * and is filled only through its setters.
     */
    public static class DataBean {
        private String is_vj;
        private String user_gold;
        private String user_name;
        private String state;
        /**
         * Gold and balance are kept as text, so arithmetic or comparison needs the caller to parse
         * them first, and a non-numeric value fails only at that point.
         */
        private String balance;
        private String vip_rank;

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
