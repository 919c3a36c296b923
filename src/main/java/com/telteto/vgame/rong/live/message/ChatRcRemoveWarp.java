/*
 * Defines a RongCloud IM message content with the tag "pack_remove_warp" that carries one string,
 * data_warp. It travels as UTF-8 JSON through encode and the byte-array constructor, and as a
 * Parcel through writeToParcel, the Parcel constructor and CREATOR. It also nests DataUser, a
 * read-only holder of six user strings that the message's own encode and decode paths never touch.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

@MessageTag(value = "pack_remove_warp", flag = 3)
public class ChatRcRemoveWarp extends MessageContent {


    @Override
    public int describeContents() {
        return 0;
    }

    public ChatRcRemoveWarp() {

    }

    /**
     * Package-private with a getter only, so it is set by decoding or by code in this package; it
     * stays null when the payload lacks the key.
     */
    String data_warp;

    public String getData_warp() {
        return data_warp;
    }

    protected ChatRcRemoveWarp(Parcel in) {
        data_warp = ParcelUtils.readFromParcel(in);
    }

    /**
     * The decoded text goes to Logger.requireMessage before parsing, so even a payload that later
     * fails to parse is logged; a JSONException is printed and swallowed, leaving data_warp null.
     */
    public ChatRcRemoveWarp(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        Logger.requireMessage("ChatRcRemoveWarp jsonStr :" + jsonStr);

        try {
            JSONObject obj = new JSONObject(jsonStr);
            if (obj.has("data_warp")) {
                this.data_warp = obj.optString("data_warp");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null data_warp is dropped by put, so encoding a default instance yields "{}".
            jsonObj.put("data_warp", data_warp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Returns null only when UTF-8 is unavailable.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor if fields are added.
        ParcelUtils.writeToParcel(dest, data_warp);
    }

    public static final Creator<ChatRcRemoveWarp> CREATOR = new Creator<ChatRcRemoveWarp>() {
        @Override
        public ChatRcRemoveWarp createFromParcel(Parcel in) {
            return new ChatRcRemoveWarp(in);
        }

        @Override
        public ChatRcRemoveWarp[] newArray(int size) {
            return new ChatRcRemoveWarp[size];
        }
    };


    /**
     * Fields are package-private with getters only, so values can be assigned only from code in
     * this package.
     */
    public static class DataUser {
        String user_id;
        String user_name;
        String user_logo;
        String user_level;
        String vip_rank;
        String is_vip;

        public String getIs_vip() {
            return is_vip;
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

    }
}
