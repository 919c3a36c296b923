/*
 * Stores a page number, ret and code strings, an amount string and a list of nested DataBean
 * records, each made of eleven String fields. Nothing is parsed or checked: values stay exactly as
 * set, unset Strings and the list read as null, and page reads as 0.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class WithdrawNoteBean {

    /**
     * withdrawaMonye is text, so a reader needing arithmetic must parse it and handle a malformed
     * value itself.
     */
    private String withdrawaMonye;
    /**
     * An int, so 0 is both the default and a value that can be set on purpose.
     */
    private int page;
    private String ret;
    private String code;
    private List<DataBean> data;

    /**
     * isNull is a String rather than a boolean; any text is accepted and no method here reads it
     * to decide anything.
     */
    private String isNull;

    public String getWithdrawaMonye() {
        return withdrawaMonye;
    }

    public void setWithdrawaMonye(String withdrawaMonye) {
        this.withdrawaMonye = withdrawaMonye;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean; it is null before
     * setData.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so records can be created without an enclosing WithdrawNoteBean.
     */
    public static class DataBean {

        private String ctime;
        /**
         * money and ctime are Strings, so ordering or summing records needs parsing by the caller;
         * string order differs from numeric order, for example "9" sorts after "10".
         */
        private String money;
        private String state;
        /**
         * The bank card fields and the account fields are independent; nothing here requires one
         * group or the other to be filled.
         */
        private String bank_card_no;
        private String bank_name;
        private String bank_card_holder;
        private String withdrawal_type;
        private String account;
        private String account_id;
        private String order_no;
        private String content;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card_holder() {
            return bank_card_holder;
        }

        public void setBank_card_holder(String bank_card_holder) {
            this.bank_card_holder = bank_card_holder;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        /**
         * These accessors sit after getContent but belong to the same DataBean and match the
         * withdrawal_type and account_id fields.
         */
        public String getWithdrawal_type() {
            return withdrawal_type;
        }

        public void setWithdrawal_type(String withdrawal_type) {
            this.withdrawal_type = withdrawal_type;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }
    }
}
