/*
 * Holds a welcome chat payload as string fields and converts it to and from UTF-8 JSON bytes. The
 * byte-array constructor decodes and logs the text, then copies thirteen keys into fields of the
 * same name. encode writes those thirteen fields back under the same keys and omits any that are
 * null. Getters and setters sit between the two conversions.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are Strings that start null. JSON numbers arrive as text, so {"user_level": 12}
 * yields "12".
 */
public class ChatRcWelcome{

    private String user_id;
    private String user_name;
    private String user_logo;
    private String is_vip;
    private String rank_guardian;
    private String img_guardian;
    private String vip_rank;
    private String vip_rank_image;
    private String chat_color;

    private String in_room;
    private String user_level;
    private String owner_user_id;
    /**
     * The accessors are named getStatus_user_type and setStatus_user_type, but the field and its
     * JSON key are status_type_user.
     */
    private String status_type_user;
    private String is_pop;


    public ChatRcWelcome() {
    }

    public String getChat_color() {
        return chat_color;
    }

    public String getImg_guardian() {
        return img_guardian;
    }

    public String getIn_room() {
        return in_room;
    }

    public String getIs_pop() {
        return is_pop;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public String getRank_guardian() {
        return rank_guardian;
    }

    public String getStatus_user_type() {
        return status_type_user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setChat_color(String chat_color) {
        this.chat_color = chat_color;
    }

    public void setImg_guardian(String img_guardian) {
        this.img_guardian = img_guardian;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }

    public void setIs_pop(String is_pop) {
        this.is_pop = is_pop;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public void setRank_guardian(String rank_guardian) {
        this.rank_guardian = rank_guardian;
    }

    public void setStatus_user_type(String status_user_type) {
        this.status_type_user = status_user_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatRcWelcome(Parcel in) {
    }

    /**
     * byte[]转成message
     */
    public ChatRcWelcome(byte[] data) {
        // jsonStr stays null only if the UTF-8 conversion throws. Java platforms are required to
        // support UTF-8, so that is not expected.
        String jsonStr = null;
        try {
            // A null data array throws NullPointerException here. It escapes the constructor
            // because only encoding and JSON exceptions are caught.
            jsonStr = new String(data, "UTF-8");
            // The text is logged before parsing, so payloads that later fail to parse are still
            // recorded.
            Logger.log("ChatRcWelcome = " + jsonStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Malformed or empty text throws here, before any assignment, so every field stays
            // null and the exception is only printed.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has() guards keep a missing key as null, whereas optString alone would turn it
            // into an empty string.
            if (jsonObj.has("user_id")) {
                user_id = jsonObj.optString("user_id");
            }
            if (jsonObj.has("user_name")) {
                user_name = jsonObj.optString("user_name");
            }
            if (jsonObj.has("chat_color")) {
                chat_color = jsonObj.optString("chat_color");
            }
            if (jsonObj.has("user_logo")) {
                user_logo = jsonObj.optString("user_logo");
            }
            if (jsonObj.has("is_vip")) {
                is_vip = jsonObj.optString("is_vip");
            }
            if (jsonObj.has("rank_guardian")) {
                rank_guardian = jsonObj.optString("rank_guardian");
            }
            if (jsonObj.has("img_guardian")) {
                img_guardian = jsonObj.optString("img_guardian");
            }
            if (jsonObj.has("vip_rank")) {
                vip_rank = jsonObj.optString("vip_rank");
            }
            if (jsonObj.has("vip_rank_image")) {
                vip_rank_image = jsonObj.optString("vip_rank_image");
            }

            if (jsonObj.has("in_room")) {
                in_room = jsonObj.optString("in_room");
            }
            if (jsonObj.has("user_level")) {
                user_level = jsonObj.optString("user_level");
            }
            if (jsonObj.has("owner_user_id")) {
                owner_user_id = jsonObj.optString("owner_user_id");
            }
            if (jsonObj.has("status_type_user")) {
                status_type_user = jsonObj.optString("status_type_user");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message转成byte[], 用于消息进行编码
     */
    public byte[] encode() {
        // A null field is dropped because org.json put with a null value removes the key.
        // Re-decoding the output therefore keeps that field null, which preserves the round trip.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("chat_color", chat_color);
            jsonObject.put("user_logo", user_logo);
            jsonObject.put("is_vip", is_vip);
            jsonObject.put("rank_guardian", rank_guardian);
            jsonObject.put("img_guardian", img_guardian);
            jsonObject.put("vip_rank", vip_rank);
            jsonObject.put("vip_rank_image", vip_rank_image);
            jsonObject.put("in_room", in_room);
            jsonObject.put("user_level", user_level);
            jsonObject.put("owner_user_id", owner_user_id);
            jsonObject.put("status_type_user", status_type_user);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // This returns null only when UTF-8 encoding throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

}
