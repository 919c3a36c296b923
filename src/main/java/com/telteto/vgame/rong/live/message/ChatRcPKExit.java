/*
 * Holds one message's fields as strings and converts part of them to and from UTF-8 JSON bytes.
 * encode and the byte-array constructor each handle only pk_id, data1 and data2, so bytes from
 * encode rebuild those three and nothing else. The user, stream and rating fields are filled and
 * read only through their accessors, and every field starts as "". The Parcelable members route
 * createFromParcel to the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKExit implements Parcelable {

    private String pk_id = "";
    /**
     * Not part of the JSON payload in either direction; it holds only what setLink_rtmp stores.
     */
    private String link_rtmp = "";
    /**
     * user_id through rating_star, and vip_rank below, are likewise outside encode and the byte
     * constructor, so a decoded message leaves them at "".
     */
    private String user_id = "";
    private String user_uid = "";
    private String user_logo = "";
    private String user_name = "";
    private String is_vip = "";
    private String rating_star = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getRating_star() {
        return rating_star;
    }

    public void setRating_star(String rating_star) {
        this.rating_star = rating_star;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    /**
     * Declared after the methods that use it, but Java runs field initializers before any
     * constructor body, so it is already "" by the time getVip_rank can be called.
     */
    private String vip_rank = "";

    private String data1 = "";
    private String data2 = "";

    public ChatRcPKExit() {

    }

    /**
     * Serializes only pk_id, data1 and data2; for example pk_id "5" with empty data fields yields
     * the bytes of a JSON object with those three keys. A JSONException is printed and stops
     * further puts, and null is returned only if the UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);

            jsonObj.put("data1", data1);
            jsonObj.put("data2", data2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getLink_rtmp() {
        return link_rtmp;
    }

    public void setLink_rtmp(String link_rtmp) {
        this.link_rtmp = link_rtmp;
    }

    /**
     * Reads pk_id, data1 and data2 by name, and absent keys keep "". A JSONException is printed
     * and swallowed, so fields not yet read keep their defaults.
     */
    public ChatRcPKExit(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Logs the whole parsed object before any field is copied, so even a payload with none
            // of the expected keys shows up in the log.
            Logger.log("ChatRcPKExit "+ jsonObj);

            if (jsonObj.has("pk_id")) {
                pk_id = jsonObj.optString("pk_id");
            }
            if (jsonObj.has("data1")) {
                data1 = jsonObj.optString("data1");
            }
            if (jsonObj.has("data2")) {
                data2 = jsonObj.optString("data2");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKExit(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKExit> CREATOR = new Creator<ChatRcPKExit>() {
        @Override
        public ChatRcPKExit createFromParcel(Parcel in) {
            return new ChatRcPKExit(in);
        }

        @Override
        public ChatRcPKExit[] newArray(int size) {
            return new ChatRcPKExit[size];
        }
    };
}
