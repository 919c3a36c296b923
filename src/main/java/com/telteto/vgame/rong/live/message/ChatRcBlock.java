/*
 * Converts between this object and a UTF-8 JSON body holding user_id and user_name, using the
 * byte[] constructor for incoming bytes and encode for outgoing ones; it is built on the imported
 * MessageContent base type.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Message body naming a blocked user by id and name, read from and written to UTF-8 JSON.
 */
public class ChatRcBlock extends MessageContent {

    /**
     * Android's Parcelable mechanism finds this static field by name. createFromParcel hands the
     * Parcel to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<ChatRcBlock> CREATOR = new Creator<ChatRcBlock>() {
        @Override
        public ChatRcBlock createFromParcel(Parcel in) {
            return new ChatRcBlock(in);
        }

        @Override
        public ChatRcBlock[] newArray(int size) {
            return new ChatRcBlock[size];
        }
    };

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

    private String user_id;
    private String user_name;

    public ChatRcBlock() {

    }

    public ChatRcBlock(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * A key is copied only when present, so {"user_id":"9"} sets user_id and leaves user_name
     * null. A parse failure is printed, not thrown, and leaves both fields null.
     */
    public ChatRcBlock(byte[] data) {
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("user_id")) {
                setUser_id(jsonObj.optString("user_id"));
            }
            if(jsonObj.has("user_name")){
                setUser_name(jsonObj.optString("user_name"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * put stores nothing for a null value, so with only user_id set the output is {"user_id":"9"},
     * which decodes back to the same state.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);
            obj.put("user_name", user_name);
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
