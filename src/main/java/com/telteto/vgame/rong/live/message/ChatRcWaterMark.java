/*
 * Carries one watermark on/off flag as a string and converts it to and from a single-key UTF-8
 * JSON object. CREATOR lets the Android framework build instances from a Parcel through the Parcel
 * constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcWaterMark implements Parcelable {

    /**
     * The flag is kept as text, so a JSON boolean true decodes to "true" through optString.
     */
    private String is_watermark_open;


    public ChatRcWaterMark() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIs_watermark_open() {
        return is_watermark_open;
    }

    public void setIs_watermark_open(String is_watermark_open) {
        this.is_watermark_open = is_watermark_open;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatRcWaterMark(Parcel in) {
    }

    public ChatRcWaterMark(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // If the key is missing or the JSON is malformed, the flag stays null. encode then
            // omits the key, because put with null removes it.
            if (jsonObj.has("is_watermark_open")) {
                is_watermark_open = jsonObj.optString("is_watermark_open");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_watermark_open", is_watermark_open);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * createFromParcel delegates to the Parcel constructor. newArray hands the framework a typed
     * array of the requested size.
     */
    public static final Creator<ChatRcWaterMark> CREATOR = new Creator<ChatRcWaterMark>() {
        @Override
        public ChatRcWaterMark createFromParcel(Parcel in) {
            return new ChatRcWaterMark(in);
        }

        @Override
        public ChatRcWaterMark[] newArray(int size) {
            return new ChatRcWaterMark[size];
        }
    };


}
