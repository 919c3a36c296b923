/*
 * Holds one unlock chat payload as string fields and converts it to and from UTF-8 JSON bytes. The
 * byte-array constructor decodes the bytes, logs the text and copies each key it finds into its
 * field. encode writes the same fourteen keys back, so a decoded object re-encodes to the keys it
 * was built from. Getters and setters sit between the two conversions.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String and starts null until a setter or the byte-array constructor assigns it.
 * JSON numbers arrive as their text, so {"vip_rank": 3} yields "3".
 */
public class ChatRcUnLock {

    private String user_id;
    private String user_name;
    private String user_logo;
    private String content;
    private String is_vip;
    private String rank_guardian;
    private String img_guardian;
    private String vip_rank;
    private String vip_rank_image;
    private String chat_color;

    /**
     * This field is read and written under the JSON key gift_unlock, but its accessors are getGift
     * and setGift.
     */
    private String gift_unlock;
    private String user_id_receiver;
    /**
     * The field and JSON key are status_type_user, while the accessors are named
     * getStatus_user_type and setStatus_user_type. A rename must keep the key.
     */
    private String status_type_user;
    private String in_room;
    private String owner_user_id;



    public ChatRcUnLock(){}

    public String getChat_color() {
        return chat_color;
    }

    public String getContent() {
        return content;
    }

    public String getGift() {
        return gift_unlock;
    }

    public String getImg_guardian() {
        return img_guardian;
    }

    public String getIn_room() {
        return in_room;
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

    public String getUser_id_receiver() {
        return user_id_receiver;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift(String gift_unlock) {
        this.gift_unlock = gift_unlock;
    }

    public void setImg_guardian(String img_guardian) {
        this.img_guardian = img_guardian;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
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

    public void setUser_id_receiver(String user_id_receiver) {
        this.user_id_receiver = user_id_receiver;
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

    public ChatRcUnLock(Parcel in) {
    }

    /**
     * Encoding and JSON failures are printed and swallowed, so any non-null array yields an
     * object. A null array throws NullPointerException from the String constructor, and that
     * exception is not caught.
     */
    public ChatRcUnLock(byte[] data) {
        String jsonStr = null;

        try {
            // Java platforms must support UTF-8, so the catch below is not expected to run. If it
            // did, jsonStr would stay null.
            jsonStr = new String(data, "UTF-8");
            // The text is logged before parsing, so payloads that fail to parse still appear in
            // the log.
            Logger.log( "ChatRcUnLock : " + jsonStr);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Text that is not a JSON object throws here, before any assignment, so every field
            // stays null. An empty array decodes to "" and fails the same way.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has() check keeps a missing key as null instead of the empty string that
            // optString returns for it.
            if (jsonObj.has("user_id")) {
                user_id = jsonObj.optString("user_id");
            }
            if (jsonObj.has("user_name")) {
                user_name = jsonObj.optString("user_name");
            }
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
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
            if (jsonObj.has("gift_unlock")) {
                gift_unlock = jsonObj.optString("gift_unlock");
            }
            if (jsonObj.has("owner_user_id")) {
                owner_user_id = jsonObj.optString("owner_user_id");
            }
            if (jsonObj.has("status_type_user")) {
                status_type_user = jsonObj.optString("status_type_user");
            }
            if (jsonObj.has("user_id_receiver")) {
                user_id_receiver = jsonObj.optString("user_id_receiver");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] encode() {
        // In org.json, put with a null value removes the key, so unset fields are left out rather
        // than written as JSON null. Decoding that output leaves them null again.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("content", content);
            jsonObject.put("chat_color", chat_color);
            jsonObject.put("user_logo", user_logo);
            jsonObject.put("is_vip", is_vip);
            jsonObject.put("rank_guardian", rank_guardian);
            jsonObject.put("img_guardian", img_guardian);
            jsonObject.put("vip_rank", vip_rank);
            jsonObject.put("vip_rank_image", vip_rank_image);
            jsonObject.put("gift_unlock", gift_unlock);
            jsonObject.put("owner_user_id", owner_user_id);
            jsonObject.put("status_type_user", status_type_user);
            jsonObject.put("user_id_receiver", user_id_receiver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // This returns null only if UTF-8 encoding throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
