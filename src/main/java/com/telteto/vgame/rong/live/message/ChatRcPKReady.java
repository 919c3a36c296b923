/*
 * Carries pk_id, user_id and round_id as strings, each starting as "", and converts them to and
 * from UTF-8 JSON bytes. encode writes all three keys and the byte-array constructor reads each
 * one only when present, so bytes from encode rebuild the same three values. The Parcelable
 * members route createFromParcel to the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKReady implements Parcelable {

    private String pk_id = "";
    private String user_id = "";
    private String round_id = "";

    public ChatRcPKReady() {

    }

    /**
     * Key order in the output does not matter to the byte constructor, which looks keys up by
     * name. A JSONException is printed and stops the remaining puts; null is returned only if the
     * UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("round_id", round_id);
            jsonObj.put("user_id", user_id);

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

    public String getPk_id() {
        return pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Missing keys keep "". A JSONException is printed and swallowed, so a payload that fails
     * that way yields an object still holding its defaults.
     */
    public ChatRcPKReady(byte[] data) {
        String jsonStr = null;
        try {
            // Matches the charset encode writes with.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("pk_id")) {
                pk_id = jsonObj.optString("pk_id");
            }
            if (jsonObj.has("round_id")) {
                round_id = jsonObj.optString("round_id");
            }
            // optString turns a numeric user_id such as 1001 into "1001", so callers read text
            // either way.
            if (jsonObj.has("user_id")) {
                user_id = jsonObj.optString("user_id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKReady(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKReady> CREATOR = new Creator<ChatRcPKReady>() {
        @Override
        public ChatRcPKReady createFromParcel(Parcel in) {
            return new ChatRcPKReady(in);
        }

        @Override
        public ChatRcPKReady[] newArray(int size) {
            return new ChatRcPKReady[size];
        }
    };
}
