/*
 * Converts a record of eleven String fields between the object and UTF-8 encoded JSON text.
 * Incoming bytes go through the byte[] constructor, which parses them into a JSONObject and copies
 * each key that is present through the matching setter. encode does the reverse: it puts every
 * field into a new JSONObject and returns its UTF-8 bytes. The JSON key names match the field
 * names exactly, so a value written by encode is read back into the same field. Fields have no
 * initial values and stay null until a payload or setter fills them.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Every field is a String, so numeric payload values are kept as text; a user_level of 3 in the
 * JSON is stored as "3".
 */
public class ChatRcAnnounceWarp {

    private String user_level;
    private String room_id;
    private String gift_id;
    private String user_id;
    private String user_name;
    private String user_logo;
    private String announce_gachapon;
    private String message;
    private String is_vip;
    private String vip_rank_image;
    private String data_warp;

    public ChatRcAnnounceWarp(Parcel in) {
    }

    public ChatRcAnnounceWarp() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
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

    public String getAnnounce_gachapon() {
        return announce_gachapon;
    }

    public void setAnnounce_gachapon(String announce_gachapon) {
        this.announce_gachapon = announce_gachapon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getData_warp() {
        return data_warp;
    }

    public void setData_warp(String data_warp) {
        this.data_warp = data_warp;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Builds the object from a UTF-8 JSON payload. Each field is set only when its key is present,
     * so a missing key leaves that field null. A JSONException from parsing is printed and
     * swallowed rather than thrown, so the object keeps whatever fields were set before the
     * failure.
     */
    public ChatRcAnnounceWarp(byte[] data) {
        // A null data array makes the String constructor throw NullPointerException, which neither
        // catch block handles, so callers must pass a non-null array.
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Only this parse throws JSONException, since has and optString do not. Text that is
            // not a JSON object, such as "abc", therefore fails before any setter runs and leaves
            // every field null.
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("room_id")) {
                // The has check keeps an absent key at null instead of optString's empty-string
                // fallback. optString turns a present non-string value into text, so
                // {"room_id":12} stores "12".
                setRoom_id(jsonObj.optString("room_id"));
            }
            if (jsonObj.has("gift_id")) {
                setGift_id(jsonObj.optString("gift_id"));
            }
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if (jsonObj.has("user_logo")) {
                setUser_logo(jsonObj.optString("user_logo"));
            }
            if (jsonObj.has("user_name")) {
                setUser_name(jsonObj.optString("user_name"));
            }
            if (jsonObj.has("announce_gachapon")) {
                setAnnounce_gachapon(jsonObj.optString("announce_gachapon"));
            }
            if (jsonObj.has("message")) {
                setMessage(jsonObj.optString("message"));
            }
            if (jsonObj.has("is_vip")) {
                setIs_vip(jsonObj.optString("is_vip"));
            }
            if (jsonObj.has("vip_rank_image")) {
                setVip_rank_image(jsonObj.optString("vip_rank_image"));
            }
            if (jsonObj.has("user_level")) {
                setUser_level(jsonObj.optString("user_level"));
            }
            if (jsonObj.has("data_warp")) {
                setData_warp(jsonObj.optString("data_warp"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] encode() {
        // JSONObject.put with a null value adds no key, so fields still null are left out of the
        // output; decoding that output leaves them null again, which keeps a round trip exact.
        JSONObject obj = new JSONObject();
        try {
            obj.put("room_id", room_id);
            obj.put("gift_id", gift_id);
            obj.put("user_id", user_id);
            obj.put("user_logo", user_logo);
            obj.put("user_name", user_name);
            obj.put("announce_gachapon", announce_gachapon);
            obj.put("message", message);
            obj.put("is_vip", is_vip);
            obj.put("vip_rank_image", vip_rank_image);
            obj.put("user_level", user_level);
            obj.put("data_warp", data_warp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is not
            // expected in practice, though callers receive null if it happens.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
