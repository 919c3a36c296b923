/*
 * Carries one room-level message as eight strings and converts them to and from UTF-8 JSON bytes.
 * encode writes every field and the byte-array constructor reads each key that is present. Five
 * fields start as "", while round_time_default, cooldown_time_start and data_match start as null.
 * cooldown_time_start and data_match have getters but no setters, so only the byte constructor
 * fills them. The Parcelable members route createFromParcel to the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKRoom implements Parcelable {

    private String pk_id = "";
    private String round_id = "";

    private String data1 = "";
    private String data2 = "";

    public ChatRcPKRoom() {

    }

    /**
     * JSONObject.put with a null value removes the key instead of storing it, so until the three
     * nullable fields are set or decoded, encode leaves out their keys, and decoding those bytes
     * again keeps them null. A JSONException is printed and stops further puts; null is returned
     * only if the UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("data1", data1);
            jsonObj.put("data2", data2);

            jsonObj.put("round_id", round_id);
            // owner_user_id starts as "", so it is written even when never set.
            jsonObj.put("owner_user_id", owner_user_id);
            jsonObj.put("round_time_default", round_time_default);

            jsonObj.put("cooldown_time_start", cooldown_time_start);
            jsonObj.put("data_match", data_match);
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

    /**
     * Returns null when no cooldown_time_start key was decoded, since no setter exists for it.
     */
    public String getCooldown_time_start() {
        return cooldown_time_start;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData_match() {
        return data_match;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public String getPk_id() {
        return pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public String getRound_time_default() {
        return round_time_default;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public void setRound_time_default(String round_time_default) {
        this.round_time_default = round_time_default;
    }

    /**
     * Getters for these three return null until a value is set or decoded, unlike the other
     * fields.
     */
    private String round_time_default, cooldown_time_start, data_match;
    private String owner_user_id = "";

    /**
     * Keys are read by name. A missing key leaves its field at the start value: "" for most
     * fields, null for the three without initializers. A JSONException is printed and
     * swallowed.
     */
    public ChatRcPKRoom(byte[] data) {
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
            if (jsonObj.has("data1")) {
                data1 = jsonObj.optString("data1");
            }
            if (jsonObj.has("data2")) {
                data2 = jsonObj.optString("data2");
            }
            if (jsonObj.has("data2")) {
                data2 = jsonObj.optString("data2");
            }
            if (jsonObj.has("owner_user_id")) {
                owner_user_id = jsonObj.optString("owner_user_id");
            }
            if (jsonObj.has("round_time_default")) {
                // Once the key is present, optString gives a non-null string, so a decoded
                // round_time_default no longer reads as null.
                round_time_default = jsonObj.optString("round_time_default");
            }
            if (jsonObj.has("cooldown_time_start")) {
                cooldown_time_start = jsonObj.optString("cooldown_time_start");
            }
            if (jsonObj.has("data_match")) {
                data_match = jsonObj.optString("data_match");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKRoom(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKRoom> CREATOR = new Creator<ChatRcPKRoom>() {
        @Override
        public ChatRcPKRoom createFromParcel(Parcel in) {
            return new ChatRcPKRoom(in);
        }

        @Override
        public ChatRcPKRoom[] newArray(int size) {
            return new ChatRcPKRoom[size];
        }
    };
}
