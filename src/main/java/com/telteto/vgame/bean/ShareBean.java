/*
 * Holds a status pair and one nested record of share text, image and link; the title and summary
 * setters decode their input, so the getters return plain text.
 */
package com.telteto.vgame.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShareBean {

    private String ret;
    private String code;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // titel 与 summary 以 URL 编码形式下发，设置时解码

        private String titel;
        private String summary;
        private String img;
        private String link;

        public String getTitel() {
            return titel;
        }

        /**
         * Decodes with URLDecoder, so "a%20b+c" is stored as "a b c"; a malformed % sequence
         * throws IllegalArgumentException, while the catch only prints the stack trace and keeps
         * the previous value.
         */
        public void setTitel(String titel) {
            try {
                this.titel = URLDecoder.decode(titel, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public String getSummary() {
            return summary;
        }

        /**
         * Same decoding as setTitel; passing text that was already decoded decodes it again,
         * turning any '+' into a space.
         */
        public void setSummary(String summary) {
            try {
                this.summary = URLDecoder.decode(summary, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
