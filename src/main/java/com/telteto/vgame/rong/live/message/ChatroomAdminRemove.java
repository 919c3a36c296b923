/*
 * Holds an admin-remove notice as a string id and extra and converts it to and from UTF-8 JSON
 * bytes. The constructor reads only the keys that are present, and encode writes both fields back.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatroomAdminRemove {

    private String id;
    private String extra;

    public ChatroomAdminRemove() {
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatroomAdminRemove(Parcel in) {
    }

    /**
     * byte[]转成message
     */
    public ChatroomAdminRemove(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Invalid or empty JSON throws here and is printed, leaving id and extra null. A null
            // data array instead throws NullPointerException one step earlier, which is not
            // caught.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }

        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Message转成byte[], 用于消息进行编码
     */
    public byte[] encode() {
        // A null id or extra is left out of the output because put with a null value removes the
        // key, so decoding it again yields null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("extra", extra);
        } catch (JSONException err) {
            err.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

}
