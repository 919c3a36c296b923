/*
 * Holds a withdrawal-settings response: a code and ret string plus one DataBean with account
 * details, an earnings amount, a ratio, a state and a withdrawal type. Both classes only store
 * fields. Nothing converts or validates them, and data is null until setData is called.
 */
package com.telteto.vgame.bean;

public class DefaultWithdrawBean {

    /**
     * A single object here, not a list as in the other response classes in this package; null
     * until set.
     */
    private DataBean data;
    private String code;
    private String ret;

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

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class DataBean {
        private String account;
        private String account_id;
        private String bank_card_holder;
        /**
         * Typed Object, as is bank_name, so the stored value can be of any type or null. Callers
         * must check its runtime type before casting.
         */
        private Object bank_card_no;
        private Object bank_name;
        /**
         * The amount is kept as text, so arithmetic on it needs parsing.
         */
        private String money_earn;
        private String phone;
        /**
         * Primitive double, so it reads 0.0 when never set; multiplying by it then gives 0 rather
         * than an error.
         */
        private double ratio;
        private String state;
        private String withdrawal_type;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String accountId) {
            this.account_id = accountId;
        }

        public String getBank_card_holder() {
            return bank_card_holder;
        }

        public void setBank_card_holder(String bankCardHolder) {
            this.bank_card_holder = bankCardHolder;
        }

        public Object getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(Object bankCardNo) {
            this.bank_card_no = bankCardNo;
        }

        public Object getBank_name() {
            return bank_name;
        }

        public void setBank_name(Object bankName) {
            this.bank_name = bankName;
        }

        public String getMoney_earn() {
            return money_earn;
        }

        public void setMoney_earn(String moneyEarn) {
            this.money_earn = moneyEarn;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWithdrawal_type() {
            return withdrawal_type;
        }

        public void setWithdrawal_type(String withdrawalType) {
            this.withdrawal_type = withdrawalType;
        }
    }
}
