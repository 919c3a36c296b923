/*
 * Wraps a response of code and ret strings plus a DataBean with one int, mdoll, read through
 * getData().getMdoll().
 */
package com.telteto.vgame.bean;

public class CheckRoomBean {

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
         * An int, so an unset value reads 0, though getData() itself can still return null.
         */
        private int mdoll;

        public int getMdoll() {
            return mdoll;
        }

        public void setMdoll(int mdoll) {
            this.mdoll = mdoll;
        }
    }
}
