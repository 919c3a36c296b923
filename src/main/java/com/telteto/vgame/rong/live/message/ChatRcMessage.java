/*
 * Holds a chat payload of sixteen string fields and converts it to and from UTF-8 JSON bytes. The
 * fields cover user id, name and logo, content and chat colour, VIP and guardian values, gift
 * icon, level, owner user id and a status. encode writes fifteen of them, and the byte-array
 * constructor reads those same fifteen keys, so they round-trip when set and non-null. is_pop is
 * outside the JSON in both directions and reaches callers only through setIs_pop and getIs_pop.
 * The status field is stored and sent as status_type_user, although its accessors are named
 * getStatus_user_type and setStatus_user_type.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcMessage {

    /**
     * All fields are Strings. Numeric or boolean JSON values are turned into text on decode by
     * optString.
     */
    private String user_id;
    private String user_name;
    private String content;
    private String chat_color;
    private String user_logo;
    private String is_vip;
    private String rank_guardian;
    private String img_guardian;
    private String vip_rank;
    private String vip_rank_image;
    private String in_room;
    private String gift_icon;
    private String is_pop;
    private String user_level;
    private String owner_user_id;
    /**
     * The JSON key follows this field name, status_type_user, not the accessor names. Code that
     * builds raw JSON for this class must use this key.
     */
    private String status_type_user;

    public ChatRcMessage() {

    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, null ones included. A JSONException from put is
     * printed and the keys after it are skipped, but the partial object is still encoded. Returns
     * null only when UTF-8 is unsupported.
     */
    public byte[] encode() {

        // Android's JSONObject drops a key whose value is null, so unset fields are absent from
        // the output rather than written as JSON null. Decoding such bytes leaves those fields
        // null.
        JSONObject object = new JSONObject();

        try {
            // Android's org.json throws from put only for non-finite numbers. A String or null
            // value never triggers the catch below.
            object.put("user_id", user_id);
            object.put("user_name", user_name);
            object.put("content", content);
            object.put("chat_color", chat_color);
            object.put("user_logo", user_logo);
            object.put("is_vip", is_vip);
            object.put("rank_guardian", rank_guardian);
            object.put("img_guardian", img_guardian);
            object.put("vip_rank", vip_rank);
            object.put("vip_rank_image", vip_rank_image);
            object.put("in_room", in_room);
            object.put("gift_icon", gift_icon);
            object.put("user_level", user_level);
            object.put("owner_user_id", owner_user_id);
            object.put("status_type_user", status_type_user);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = object.toString();

        try {
            // UTF-8 support is mandatory on every Java platform, so the null return is not
            // expected in practice.
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getChat_color() {
        return chat_color;
    }

    public String getContent() {
        return content;
    }

    public String getGift_icon() {
        return gift_icon;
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

    /**
     * Returns the status_type_user field. The getter name puts the words in a different order from
     * the field and key.
     */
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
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

    /**
     * Stores into status_type_user, the field encode writes under the key status_type_user.
     */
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

    public void writeToParcel(Parcel dest, int flags) {
    }

    // From byte array to message object
    public ChatRcMessage(byte[] data) {
        // jsonStr would stay null only if UTF-8 were unsupported, which does not happen on a
        // standard Java platform.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            // The raw text is logged before parsing, so input that then fails to parse is still
            // recorded.
            Logger.log("ChatRcMessage : " + jsonStr);
            // A JSONException from malformed text skips every read below. The catch prints it, and
            // the message keeps all fields null.
            JSONObject object = new JSONObject(jsonStr);

            if (object.has("user_id")) {
                // Each read is guarded by has(), so an absent key leaves its field null rather
                // than the "" optString would give. For example, input {"user_id":42} sets user_id
                // to "42" and leaves the other fields null.
                this.user_id = object.optString("user_id");
            }

            if (object.has("user_name")) {
                this.user_name = object.optString("user_name");
            }

            if (object.has("content")) {
                this.content = object.optString("content");
            }

            if (object.has("chat_color")) {
                this.chat_color = object.optString("chat_color");
            }

            if (object.has("user_logo")) {
                this.user_logo = object.optString("user_logo");
            }

            if (object.has("is_vip")) {
                this.is_vip = object.optString("is_vip");
            }

            if (object.has("rank_guardian")) {
                this.rank_guardian = object.optString("rank_guardian");
            }

            if (object.has("img_guardian")) {
                this.img_guardian = object.optString("img_guardian");
            }

            if (object.has("vip_rank")) {
                this.vip_rank = object.optString("vip_rank");
            }

            if (object.has("vip_rank_image")) {
                this.vip_rank_image = object.optString("vip_rank_image");
            }
            if (object.has("in_room")) {
                this.in_room = object.optString("in_room");
            }

            if (object.has("gift_icon")) {
                this.gift_icon = object.optString("gift_icon");
            }

            if (object.has("user_level")) {
                this.user_level = object.optString("user_level");
            }

            if (object.has("owner_user_id")) {
                this.owner_user_id = object.optString("owner_user_id");
            }

            if (object.has("status_type_user")) {
                // Read under status_type_user, the same key encode writes, so a status set through
                // setStatus_user_type round-trips through encode and this constructor.
                this.status_type_user = object.optString("status_type_user");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatRcMessage(Parcel in) {
    }
}
