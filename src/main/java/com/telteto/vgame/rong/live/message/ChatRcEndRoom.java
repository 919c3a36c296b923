/*
 * Converts nine String fields between the object and UTF-8 JSON under the same key names. The
 * byte[] constructor parses the bytes and copies each key that is present through its setter, and
 * encode puts every field into a new JSONObject and returns its UTF-8 bytes. No field has an
 * initial value, so each is null until a payload or a setter fills it, and encode then leaves it
 * out.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcEndRoom {

    private String user_id;
    private String user_name;
    private String content;
    private String user_logo;
    private String is_vip;
    /**
     * Held as a String like every field here, so optString stores a payload rank of 3 as "3".
     */
    private String vip_rank;
    private String vip_rank_image;
    private String end_live;
    private String message;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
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

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Each of the nine keys is copied only when present, so absent ones leave their field null. A
     * JSONException from parsing is printed and swallowed rather than thrown, keeping any
     * fields already set.
     */
    public ChatRcEndRoom(byte[] data) {
        // A null data array throws NullPointerException, which is not caught, so callers must pass
        // a non-null array.
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Parsing is the only step that can throw JSONException, and it does so before any
            // setter runs, so text such as "abc" leaves all nine fields null.
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if (jsonObj.has("user_name")) {
                setUser_name(jsonObj.optString("user_name"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("user_logo")) {
                setUser_logo(jsonObj.optString("user_logo"));
            }
            if (jsonObj.has("is_vip")) {
                setIs_vip(jsonObj.optString("is_vip"));
            }
            if (jsonObj.has("vip_rank")) {
                // optString converts the value to text, so {"vip_rank":2} stores "2". Without the
                // has check an absent key would become the empty string optString returns by
                // default.
                setVip_rank(jsonObj.optString("vip_rank"));
            }
            if (jsonObj.has("vip_rank_image")) {
                setVip_rank_image(jsonObj.optString("vip_rank_image"));
            }
            if (jsonObj.has("end_live")) {
                setEnd_live(jsonObj.optString("end_live"));
            }
            if (jsonObj.has("message")) {
                setMessage(jsonObj.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatRcEndRoom() {
    }

    public ChatRcEndRoom(Parcel in) {
    }

    /**
     * put adds no key for a null value, so decoding {"user_id":"1","message":"bye"} and encoding
     * again yields just those two keys.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);
            obj.put("user_name", user_name);
            obj.put("content", content);
            obj.put("user_logo", user_logo);
            obj.put("is_vip", is_vip);
            obj.put("vip_rank", vip_rank);
            obj.put("vip_rank_image", vip_rank_image);
            obj.put("end_live", end_live);
            obj.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 support is required of every Java platform, so the null return below is not
            // expected in practice.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

}
