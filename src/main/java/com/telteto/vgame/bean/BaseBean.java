/*
 * Base data holder with a code string and a ret string; both stay null until their setters run.
 */
package com.telteto.vgame.bean;

/**
 * 数据基类
 */

public class BaseBean {
    private String code;
    private String ret;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
