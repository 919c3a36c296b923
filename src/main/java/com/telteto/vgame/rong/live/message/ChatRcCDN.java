/*
 * Carries a single room_id between the object and UTF-8 JSON; the byte[] constructor decodes it
 * and encode produces the bytes.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcCDN {

    private String room_id;

    public ChatRcCDN(Parcel in) {
    }

    public ChatRcCDN() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * room_id is set only when the key exists, and optString turns {"room_id":5} into "5". A null
     * array throws NullPointerException, while unparseable text is printed and leaves room_id
     * null.
     */
    public ChatRcCDN(byte[] data) {
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("room_id")) {
                setRoom_id(jsonObj.optString("room_id"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null room_id adds no key, so the output is the bytes of {}, which decode back to a null
     * room_id.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("room_id", room_id);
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
