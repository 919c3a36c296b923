/*
 * Holds a ret, code and message reply as public Strings, set together through the only
 * constructor, which takes three arguments.
 */
package com.telteto.vgame.bean;

import com.google.gson.annotations.SerializedName;

public class JsonResponsePP {
    @SerializedName(value = "ret")
    public String ret;
    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "message")
    public String message;

    public JsonResponsePP(String ret, String code, String message) {
        this.ret = ret;
        this.code = code;
        this.message = message;
    }

}
