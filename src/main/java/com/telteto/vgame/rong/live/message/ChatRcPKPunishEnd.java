/*
 * Carries a pk_id and round_id pair, both starting as "", and converts it to and from UTF-8 JSON
 * bytes. encode writes the two keys and the byte-array constructor reads them back by name, so the
 * two undo each other for these fields. The Parcelable members route createFromParcel to the
 * Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKPunishEnd implements Parcelable {

    private String pk_id = "";
    private String round_id = "";

    public ChatRcPKPunishEnd() {

    }

    /**
     * Each call builds a new object from the current fields; with pk_id "7" and round_id "2" the
     * result is the UTF-8 bytes of a JSON object mapping those keys to "7" and "2". null comes
     * back only if the UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("round_id", round_id);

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

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    /**
     * Keys are read by name, so a payload missing one leaves it at "". A JSONException is
     * printed and swallowed rather than thrown.
     */
    public ChatRcPKPunishEnd(byte[] data) {
        String jsonStr = null;
        try {
            // Decodes with the same charset encode uses, which is what keeps the round trip exact.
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

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKPunishEnd(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKPunishEnd> CREATOR = new Creator<ChatRcPKPunishEnd>() {
        @Override
        public ChatRcPKPunishEnd createFromParcel(Parcel in) {
            return new ChatRcPKPunishEnd(in);
        }

        @Override
        public ChatRcPKPunishEnd[] newArray(int size) {
            return new ChatRcPKPunishEnd[size];
        }
    };
}
