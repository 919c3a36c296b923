/*
 * Holds a menu home response as plain mutable state: five String fields on the outer object plus a
 * list of DataBean entries, each carrying a title, image, colour and more value. Every getter
 * returns the field as stored and every setter overwrites it with no checks, parsing or copying,
 * so any field never set reads as null. A DataBean can only be built through its four-argument
 * constructor, because declaring that constructor removes the implicit no-argument one.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class MenuHomeBean {


    private String code;
    private String version;
    private String buttonlive;
    private String ret;
    private String color;
    /**
     * The list reference is stored and handed back as is, so changes a caller makes to the
     * returned list show up in this object; it stays null until setData runs.
     */
    private List<DataBean> data;

    public String getButtonlive() {
        return buttonlive;
    }

    public void setButtonlive(String buttonlive) {
        this.buttonlive = buttonlive;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class DataBean {
        /**
         * Every entry must get all four values here, though any of them may be null, and the
         * setters below can overwrite them later.
         */
        public DataBean(String title, String img_menu, String color, String more) {
            this.title = title;
            this.img_menu = img_menu;
            this.color = color;
            this.more = more;
        }
        private String title;
        private String img_menu;
        private String color;
        private String more;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImg_menu() {
            return img_menu;
        }

        public void setImg_menu(String img_menu) {
            this.img_menu = img_menu;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
