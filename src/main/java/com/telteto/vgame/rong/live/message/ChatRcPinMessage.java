/*
 * Holds three string fields of a message tagged "live_pin_message". encode and the byte-array
 * constructor convert them to and from UTF-8 JSON, and writeToParcel and the Parcel constructor
 * convert them to and from an Android Parcel. Unlike the empty-string defaults used elsewhere,
 * these fields default to null.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "live_pin_message", flag = 3)
public class ChatRcPinMessage extends MessageContent {
    private String user_id;
    private String room_id;
    private String pin_message;

    public String getPin_message() {
        return pin_message;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPin_message(String pin_message) {
        this.pin_message = pin_message;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor, which reads user_id, room_id and pin_message
     * by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, room_id);
        ParcelUtils.writeToParcel(dest, pin_message);
    }

    public ChatRcPinMessage() {

    }

    protected ChatRcPinMessage(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.room_id = ParcelUtils.readFromParcel(in);
        this.pin_message = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<ChatRcPinMessage> CREATOR = new Parcelable.Creator<ChatRcPinMessage>() {
        @Override
        public ChatRcPinMessage createFromParcel(Parcel source) {
            return new ChatRcPinMessage(source);
        }

        @Override
        public ChatRcPinMessage[] newArray(int size) {
            return new ChatRcPinMessage[size];
        }
    };

    /**
     * A key missing from the JSON leaves its field null. Unparseable input leaves all three null,
     * because the exception is thrown before any field is read.
     */
    public ChatRcPinMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("user_id")){
                user_id = jsonObj.optString("user_id");
            }

            if (jsonObj.has("room_id")){
                room_id = jsonObj.optString("room_id");
            }

            if (jsonObj.has("pin_message")){
                pin_message = jsonObj.optString("pin_message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json removes a key when its value is put as null, so an unset field is left out of the
     * output, and decoding that output leaves the field null again. For example, with only room_id
     * set to "r1", the result is {"room_id":"r1"}.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("user_id", user_id);
            jsonObj.put("room_id", room_id);
            jsonObj.put("pin_message", pin_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
