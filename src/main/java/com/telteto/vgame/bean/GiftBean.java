/*
 * Holds one response as plain mutable fields: a few top-level strings plus a list of nested
 * DataBean entries, each with string fields and a boolean select flag. No method parses, validates
 * or converts anything. Every getter returns exactly what was last stored, or null until set. The
 * list is shared by reference rather than copied, so a caller that mutates it changes the bean's
 * own state.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class GiftBean {

    private String ret;
    /**
     * No method in this class assigns this field, so it reads as null unless it is written by code
     * that bypasses the setters.
     */
    private String mlive_point;
    private String coupou;
    private String code;
    private String call_time;
    private List<DataBean> data;
    private String isNull;
    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMlive_point() {
        return mlive_point;
    }

    public String getCoupou() {
        return coupou;
    }

    public void setCoupou(String coupou) {
        this.coupou = coupou;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so entries can be created without a GiftBean instance; it is a
     * separate type from HomeBean.DataBean and needs qualifying wherever both are imported.
     */
    public static class DataBean {

        /**
         * Unlike the string fields, this primitive starts as false rather than null, and it is
         * read through getSelect rather than an is-prefixed accessor.
         */
        private boolean select;
        private String gift_id;
        private String name;
        private String isCartoon;
        private String price;
        private String gold;
        private String link;
        private String icon;
        private String englishName;
        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsCartoon() {
            return isCartoon;
        }

        public void setIsCartoon(String isCartoon) {
            this.isCartoon = isCartoon;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
