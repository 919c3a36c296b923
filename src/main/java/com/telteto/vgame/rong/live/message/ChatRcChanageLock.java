/*
 * Carries a chatroom lock-change event as a RongCloud message content with nine fields. encode and
 * the byte-array constructor convert it to and from UTF-8 JSON for sending. writeToParcel and the
 * Parcel constructor pass it through Android Parcels. The two Parcel methods must keep the same
 * field order, because values are read back by position rather than by name.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this message type on the wire, and the flags mark it as both counted
 * and persisted by the messaging library.
 */
@MessageTag(value = "CP:Chatroom:ChangeLock", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatRcChanageLock extends MessageContent {

    private String room_id;
    private String user_id;
    private String user_name;
    private String user_logo;
    private String is_vip;
    private String end_live;
    private String message;
    /**
     * delay_wait is the only numeric field; it stays 0 when a decoded payload lacks the key.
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

    public ChatRcChanageLock() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one flat JSON object whose keys match the field names. Putting a null value removes
     * that key in org.json, so unset string fields are left out rather than sent as null.
     */
    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("room_id", room_id);
            object.put("user_id", user_id);
            object.put("user_name", user_name);
            object.put("user_logo", user_logo);
            object.put("is_vip", is_vip);
            object.put("end_live", end_live);
            object.put("message", message);
            // A value of 5 is written as the number 5 in the JSON, not as the string "5".
            object.put("delay_wait", delay_wait);
            object.put("type_lock", type_lock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload bytes are the UTF-8 form of the JSON text, which is what the byte-array
        // constructor expects.
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is reached only if UTF-8 encoding fails, so callers then get null instead of bytes.
        return null;
    }


    /**
     * Decodes the bytes produced by encode. JSON key order does not matter here, unlike Parcel
     * order.
     */
    public ChatRcChanageLock(byte[] data) {
        String jsonData = null;
        try {
            jsonData = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // A parse failure is caught below and leaves every field at its default: null for
            // strings and 0 for delay_wait.
            JSONObject object = new JSONObject(jsonData);
            // Each field is set only when its key is present, so keys left out by encode for null
            // values come back as null again.
            if (object.has("room_id")) {
                room_id = object.optString("room_id");
            }

            if (object.has("user_id")) {
                user_id = object.optString("user_id");
            }
            if (object.has("user_name")) {
                user_name = object.optString("user_name");
            }
            if (object.has("user_logo")) {
                user_logo = object.optString("user_logo");
            }
            if (object.has("is_vip")) {
                is_vip = object.optString("is_vip");
            }
            if (object.has("end_live")) {
                end_live = object.optString("end_live");
            }
            if (object.has("message")) {
                message = object.optString("message");
            }
            if (object.has("type_lock")) {
                type_lock = object.optString("type_lock");
            }
            // optInt yields 0 when the value cannot be read as a number.
            if (object.has("delay_wait")) {
                delay_wait = object.optInt("delay_wait");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. delay_wait
     * sits eighth, between message and type_lock.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, room_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, user_name);
        ParcelUtils.writeToParcel(dest, user_logo);
        ParcelUtils.writeToParcel(dest, is_vip);
        ParcelUtils.writeToParcel(dest, end_live);
        ParcelUtils.writeToParcel(dest, message);
        // The int overload is used, which pairs with readIntFromParcel on the read side.
        ParcelUtils.writeToParcel(dest, delay_wait);
        ParcelUtils.writeToParcel(dest, type_lock);

    }

    /**
     * Lets Android rebuild instances from a Parcel by handing it to the protected Parcel
     * constructor.
     */
    public static final Creator<ChatRcChanageLock> CREATOR = new Creator<ChatRcChanageLock>() {
        @Override
        public ChatRcChanageLock createFromParcel(Parcel source) {
            return new ChatRcChanageLock(source);
        }

        @Override
        public ChatRcChanageLock[] newArray(int size) {
            return new ChatRcChanageLock[size];
        }
    };

    /**
     * Reads values back in the same order writeToParcel wrote them. Moving any line here or there
     * without the other would shift every later field.
     */
    protected ChatRcChanageLock(Parcel in) {
        this.room_id = ParcelUtils.readFromParcel(in);
        this.user_id = ParcelUtils.readFromParcel(in);
        this.user_name = ParcelUtils.readFromParcel(in);
        this.user_logo = ParcelUtils.readFromParcel(in);
        this.is_vip = ParcelUtils.readFromParcel(in);
        this.end_live = ParcelUtils.readFromParcel(in);
        this.message = ParcelUtils.readFromParcel(in);
        // This read must use the int reader to match the int written in the same position.
        this.delay_wait = ParcelUtils.readIntFromParcel(in);
        this.type_lock = ParcelUtils.readFromParcel(in);


    }

}
