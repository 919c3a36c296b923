/*
 * Converts the same nine fields as ChatRcChangeLock, under the same JSON key names, between the
 * object and UTF-8 JSON. Decoding runs through the byte[] constructor, which parses the bytes,
 * logs the parsed object and copies each present key through its setter; encode reverses this into
 * UTF-8 bytes. Eight fields are Strings and delay_wait is an int, and the getters and setters read
 * and write them directly with no checks.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;
import app.log.Logger;

public class ChatRcChangeUnLockLive {

    private String room_id;
    private String user_id;
    private String user_name;
    private String user_logo;
    private String is_vip;
    private String end_live;
    private String message;
    /**
     * Defaults to 0, and encode writes that 0 even when no payload ever set it.
     */
    private int delay_wait;
    private String type_lock;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getEnd_live() {
        return end_live;
    }

    public void setEnd_live(String end_live) {
        this.end_live = end_live;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDelay_wait() {
        return delay_wait;
    }

    public void setDelay_wait(int delay_wait) {
        this.delay_wait = delay_wait;
    }

    public String getType_lock() {
        return type_lock;
    }

    public void setType_lock(String type_lock) {
        this.type_lock = type_lock;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Sets a field only when its key is present, so missing keys leave null, or 0 for delay_wait.
     * A JSONException from parsing is printed, not rethrown, and the object keeps any fields
     * set before it.
     */
    public ChatRcChangeUnLockLive(byte[] data) {
        // A null data array throws NullPointerException, which neither catch block handles, so
        // callers must pass a non-null array.
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Only this parse can throw JSONException, and it does so before any setter runs, so
            // text such as "[1]" leaves every field at its default.
            JSONObject jsonObj = new JSONObject(jsonstr);
            Logger.log("ChatRcChangeLock jsonObj "+jsonObj);
            if (jsonObj.has("room_id")) {
                // optString gives text for any present value type, so {"room_id":8} stores "8".
                setRoom_id(jsonObj.optString("room_id"));
            }
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if (jsonObj.has("user_name")) {
                setUser_name(jsonObj.optString("user_name"));
            }
            if (jsonObj.has("user_logo")) {
                setUser_logo(jsonObj.optString("user_logo"));
            }
            if (jsonObj.has("is_vip")) {
                setIs_vip(jsonObj.optString("is_vip"));
            }
            if (jsonObj.has("end_live")) {
                setEnd_live(jsonObj.optString("end_live"));
            }
            if (jsonObj.has("message")) {
                setMessage(jsonObj.optString("message"));
            }
            if (jsonObj.has("type_lock")) {
                setType_lock(jsonObj.optString("type_lock"));
            }
            if (jsonObj.has("delay_wait")) {
                // optInt accepts a number or a numeric string, so "15" gives 15; it gives 0 when
                // the value cannot be read as a number.
                setDelay_wait(jsonObj.optInt("delay_wait"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatRcChangeUnLockLive() {
    }

    public ChatRcChangeUnLockLive(Parcel in) {
    }

    /**
     * put adds no key for a null String, so unset String fields are absent from the output while
     * delay_wait always appears; a new ChatRcChangeUnLockLive() encodes to {"delay_wait":0}.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("room_id", room_id);
            obj.put("user_id", user_id);
            obj.put("user_name", user_name);
            obj.put("user_logo", user_logo);
            obj.put("is_vip", is_vip);
            obj.put("end_live", end_live);
            obj.put("message", message);
            obj.put("delay_wait", delay_wait);
            obj.put("type_lock", type_lock);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 support is required of every Java platform, so this catch and its null return
            // are not expected to run.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

}
