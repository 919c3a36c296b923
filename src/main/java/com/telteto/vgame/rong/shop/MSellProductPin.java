/*
 * Carries a shop pin message of four strings, room_id, is_store_open, data_msell_pin and extra, as
 * UTF-8 JSON bytes. encode builds the bytes from the fields and the byte[] constructor reads them
 * back. The Parcel path keeps no data, so only these two methods carry field values between
 * instances.
 */
package com.telteto.vgame.rong.shop;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MSellProductPin implements Parcelable {

    public MSellProductPin() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All four fields start null and stay null until a setter or the byte[] constructor fills
     * them.
     */
    private String room_id;
    private String is_store_open;
    private String data_msell_pin;
    private String extra;

    public String getData_msell_pin() {
        return data_msell_pin;
    }

    public void setData_msell_pin(String data_msell_pin) {
        this.data_msell_pin = data_msell_pin;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIs_store_open() {
        return is_store_open;
    }

    public void setIs_store_open(String is_store_open) {
        this.is_store_open = is_store_open;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    // Nothing is written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * 实现Parcelable接口必须也要有一个名字为CREATOR的静态常量，不可改变（大小写及拼写）
     * 否则运行时出现错误：
     * Parcelable protocol requires a Parcelable.Creator object called  CREATOR
     */
    public static final Creator<MSellProductPin> CREATOR = new Creator<MSellProductPin>() {

        @Override
        public MSellProductPin createFromParcel(Parcel source) {
            // Since the Parcel constructor reads nothing, each instance made here has all four
            // fields null.
            return new MSellProductPin(source);
        }

        @Override
        public MSellProductPin[] newArray(int size) {
            return new MSellProductPin[size];
        }
    };

    // Nothing is read from the parcel.
    public MSellProductPin(Parcel in) {
    }

    public byte[] encode() {

        JSONObject msellProductMsg = new JSONObject();

        // org.json drops a key whose value is null, so unset fields are left out of the JSON
        // rather than written as null; for example, with only room_id set, the object holds just
        // that one key.
        try {
            msellProductMsg.put("room_id", this.room_id);
            msellProductMsg.put("is_store_open", this.is_store_open);
            msellProductMsg.put("data_msell_pin", this.data_msell_pin);
            msellProductMsg.put("extra", this.extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 is a charset every Java platform must support, so the null return is not
            // expected in practice.
            return msellProductMsg.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public MSellProductPin(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.log("MsellProductPin " +jsonStr);

        try {
            JSONObject e = new JSONObject(jsonStr);
            // Each key is copied only if present, so a key that encode left out keeps its field
            // null, and a round trip keeps nulls as nulls.
            if (e.has("data_msell_pin")) {
                this.data_msell_pin = e.optString("data_msell_pin");
            }

            if (e.has("room_id")) {
                this.room_id = e.optString("room_id");
            }

            if (e.has("is_store_open")) {
                this.is_store_open = e.optString("is_store_open");
            }
            if (e.has("extra")) {
                this.extra = e.optString("extra");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


    }
}
