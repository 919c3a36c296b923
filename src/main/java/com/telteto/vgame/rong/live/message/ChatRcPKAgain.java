/*
 * Carries one message as five string fields and converts it to and from UTF-8 JSON bytes. encode
 * writes every field under its own key, and the byte-array constructor reads them back by the same
 * keys, so bytes from encode rebuild the same five values. Every field starts as "" and changes
 * only through setters or that constructor. The Parcelable members route createFromParcel to the
 * Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKAgain implements Parcelable {

    private String pk_id = "";
    private String round_id = "";

    private String data1 = "";
    private String data2 = "";
    /**
     * Has a getter but no setter, so outside the byte constructor it keeps "" and encode writes it
     * as an empty string.
     */
    private String cooldown_time_start = "";

    public ChatRcPKAgain() {

    }

    /**
     * Builds a fresh JSONObject from the current fields on each call, so setter calls made later
     * change only the next result. A JSONException is printed and stops the remaining puts, and
     * null is returned only if the UTF-8 charset lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("round_id", round_id);
            jsonObj.put("data1", data1);
            jsonObj.put("data2", data2);
            jsonObj.put("cooldown_time_start", cooldown_time_start);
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

    public String getCooldown_time_start() {
        return cooldown_time_start;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getPk_id() {
        return pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    /**
     * Keys are looked up by name, so their order is free and missing ones keep "". A
     * JSONException is printed and swallowed, leaving the fields read before it.
     */
    public ChatRcPKAgain(byte[] data) {
        String jsonStr = null;
        try {
            // Uses UTF-8 to match encode, so a round trip keeps non-ASCII text intact.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("pk_id")) {
                // optString turns a non-string value into text, so a numeric 12 in the payload
                // arrives as "12".
                pk_id = jsonObj.optString("pk_id");
            }
            if (jsonObj.has("round_id")) {
                round_id = jsonObj.optString("round_id");
            }
            if (jsonObj.has("cooldown_time_start")) {
                cooldown_time_start = jsonObj.optString("cooldown_time_start");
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

    public ChatRcPKAgain(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKAgain> CREATOR = new Creator<ChatRcPKAgain>() {
        @Override
        public ChatRcPKAgain createFromParcel(Parcel in) {
            return new ChatRcPKAgain(in);
        }

        @Override
        public ChatRcPKAgain[] newArray(int size) {
            return new ChatRcPKAgain[size];
        }
    };
}
