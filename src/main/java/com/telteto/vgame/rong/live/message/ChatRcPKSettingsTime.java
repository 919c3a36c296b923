/*
 * Carries pk_id, round_id and round_time as strings, each starting as "", and converts them to and
 * from UTF-8 JSON bytes. encode writes the three keys and the byte-array constructor reads back
 * whichever are present, so bytes from encode rebuild the same three values. The Parcelable
 * members route createFromParcel to the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKSettingsTime implements Parcelable {

    private String pk_id ="";
    private String round_id ="";
    private String round_time ="";

    public ChatRcPKSettingsTime() {

    }

    /**
     * Builds a new JSON object on every call; with round_time "60" and the other two left at "",
     * the output is the UTF-8 bytes of an object holding all three keys. null is returned only if
     * the UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("round_id", round_id);
            jsonObj.put("round_time", round_time);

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

    public String getPk_id() {
        return pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public String getRound_time() {
        return round_time;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public void setRound_time(String round_time) {
        this.round_time = round_time;
    }

    /**
     * Keys missing from the payload keep "". A JSONException is printed and swallowed, so the
     * caller still gets an object with defaults for unread fields.
     */
    public ChatRcPKSettingsTime(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("pk_id")) {
                pk_id = jsonObj.optString("pk_id");
            }
            if (jsonObj.has("round_id")) {
                round_id = jsonObj.optString("round_id");
            }
            if (jsonObj.has("round_time")) {
                // round_time stays text; a numeric 60 in the payload becomes "60" through
                // optString, so any arithmetic needs a parse first.
                round_time = jsonObj.optString("round_time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKSettingsTime(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Android's Parcelable contract looks up this static field by name, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ChatRcPKSettingsTime> CREATOR = new Creator<ChatRcPKSettingsTime>() {
        @Override
        public ChatRcPKSettingsTime createFromParcel(Parcel in) {
            return new ChatRcPKSettingsTime(in);
        }

        @Override
        public ChatRcPKSettingsTime[] newArray(int size) {
            return new ChatRcPKSettingsTime[size];
        }
    };
}
