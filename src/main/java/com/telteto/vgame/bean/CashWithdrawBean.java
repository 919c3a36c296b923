/*
 * Wraps a withdrawal response: code and ret strings plus one nested DataBean holding the share,
 * ratio, payout type, account, phone and bank fields. Accessors store and return values unchanged.
 * If no DataBean is set, getData() returns null, so callers must check it before reading the inner
 * fields.
 */
package com.telteto.vgame.bean;

public class CashWithdrawBean {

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
         * Held as text beside the double ratio, so the caller must parse this string before any
         * arithmetic between them.
         */
        private String money_share;
        /**
         * The only numeric field in DataBean. An unset ratio reads as 0.0, so multiplying by it
         * yields 0 rather than failing.
         */
        private double ratio;
        private String withdrawal_type;
        private String account_id;
        private String account;
        private String state;
        private String phone;
        private String bank_card_holder;
        /**
         * Typed Object, so it can hold a String, a number or null. Callers must test its type
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object bank_card_no;
        /**
         * Has the same Object typing as bank_card_no, with the same need to check the type before
         * use.
         */
        private Object bank_name;

        public String getMoney_share() {
            return money_share;
        }

        public double getRatio() {
            return ratio;
        }

        public String getWithdrawal_type() {
            return withdrawal_type;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount() {
            return account;
        }

        public String getState() {
            return state;
        }

        public String getPhone() {
            return phone;
        }

        public String getBank_card_holder() {
            return bank_card_holder;
        }

        public Object getBank_card_no() {
            return bank_card_no;
        }

        public Object getBank_name() {
            return bank_name;
        }

        public void setMoney_share(String money_share) {
            this.money_share = money_share;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setWithdrawal_type(String withdrawal_type) {
            this.withdrawal_type = withdrawal_type;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setBank_card_holder(String bank_card_holder) {
            this.bank_card_holder = bank_card_holder;
        }

        public void setBank_card_no(Object bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public void setBank_name(Object bank_name) {
            this.bank_name = bank_name;
        }
    }
}
