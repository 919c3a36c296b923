/*
 * Holds a response made of a code, a message and three URL strings. Each @SerializedName repeats
 * the field name, which pins the JSON key if a field is renamed.
 */
package com.telteto.vgame.bean;

import com.google.gson.annotations.SerializedName;

public class JsonResponse {
    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "full_url_name")
    public String full_url_name;

    @SerializedName(value = "full_url_name_original")
    public String full_url_name_original;

    @SerializedName(value = "full_url_ss_name")
    public String full_url_ss_name;
}
