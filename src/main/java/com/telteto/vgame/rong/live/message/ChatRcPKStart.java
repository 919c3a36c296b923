/*
 * Carries four string fields of a chatroom message tagged "CP:Chatroom:PKStart" and converts them
 * two ways: to and from a UTF-8 JSON object through encode and the byte-array constructor, and to
 * and from an Android Parcel through writeToParcel and the Parcel constructor. Each pair shares
 * the same keys or field order, so a change to one side must be matched on the other. Every field
 * starts as an empty string, so a key missing from incoming JSON leaves "" rather than null.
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

@MessageTag(value = "CP:Chatroom:PKStart", flag = 3)
public class ChatRcPKStart extends MessageContent {
    private String pk_id = "";
    private String round_id = "";
    private String start_time = "";
    private String round_time = "";


    public String getPk_id() {
        return pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public String getRound_time() {
        return round_time;
    }

    public String getStart_time() {
        return start_time;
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

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order pk_id, round_id, start_time, round_time. The Parcel
     * constructor reads them back by position, so reordering either side would swap values between
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, pk_id);
        ParcelUtils.writeToParcel(dest, round_id);
        ParcelUtils.writeToParcel(dest, start_time);
        ParcelUtils.writeToParcel(dest, round_time);
    }

    public ChatRcPKStart() {

    }

    protected ChatRcPKStart(Parcel in) {
        this.pk_id = ParcelUtils.readFromParcel(in);
        this.round_id = ParcelUtils.readFromParcel(in);
        this.start_time = ParcelUtils.readFromParcel(in);
        this.round_time = ParcelUtils.readFromParcel(in);
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChatRcPKStart> CREATOR = new Parcelable.Creator<ChatRcPKStart>() {
        @Override
        public ChatRcPKStart createFromParcel(Parcel source) {
            return new ChatRcPKStart(source);
        }

        @Override
        public ChatRcPKStart[] newArray(int size) {
            return new ChatRcPKStart[size];
        }
    };

    /**
     * Decodes JSON in the shape that encode produces. A key is copied only when present, so a
     * payload such as {"pk_id":"7"} sets pk_id to "7" and leaves the other three at "". If parsing
     * fails, the exception is thrown before any field is touched, so all four stay empty.
     */
    public ChatRcPKStart(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("pk_id")){
                pk_id = jsonObj.optString("pk_id");
            }

            if (jsonObj.has("round_id")){
                round_id = jsonObj.optString("round_id");
            }

            if (jsonObj.has("start_time")){
                start_time = jsonObj.optString("start_time");
            }

            if (jsonObj.has("round_time")){
                round_time = jsonObj.optString("round_time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("pk_id", pk_id);
            jsonObj.put("round_id", round_id);
            jsonObj.put("start_time", start_time);
            jsonObj.put("round_time", round_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Every Java platform must support UTF-8, so the null return below is reached only if
            // this step throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }
}
