/*
 * Carries a single user_id between the object and UTF-8 JSON; the byte[] constructor decodes it
 * and encode produces the bytes.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcConnect {

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;

    public ChatRcConnect() {

    }

    public ChatRcConnect(Parcel in) {

    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * user_id is set only if the key exists, so {} leaves it null and {"user_id":42} gives "42".
     * Parse errors are printed, not thrown.
     */
    public ChatRcConnect(byte[] data) {
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null user_id adds no key, so the result is the bytes of {}, which decode back to a null
     * user_id.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
