/*
 * Carries an order item string and an integer press time for a message tagged "live_press_give".
 * It encodes and decodes them as UTF-8 JSON and writes and reads them through an Android Parcel in
 * a fixed order, string first and then int.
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

@MessageTag(value = "live_press_give", flag = 3)
public class ChatRcPressGive extends MessageContent {
    private String order_item_no;
    /**
     * Stays 0 when it is never set or when incoming JSON lacks the key.
     */
    private int time_press;

    public int getTime_press() {
        return time_press;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public void setTime_press(int time_press) {
        this.time_press = time_press;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int is boxed for writing and read back with readIntFromParcel, so the Parcel constructor
     * must keep reading the string first and then the int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, order_item_no);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(time_press));
    }

    public ChatRcPressGive() {

    }

    protected ChatRcPressGive(Parcel in) {
        this.order_item_no = ParcelUtils.readFromParcel(in);
        this.time_press = ParcelUtils.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<ChatRcPressGive> CREATOR = new Parcelable.Creator<ChatRcPressGive>() {
        @Override
        public ChatRcPressGive createFromParcel(Parcel source) {
            return new ChatRcPressGive(source);
        }

        @Override
        public ChatRcPressGive[] newArray(int size) {
            return new ChatRcPressGive[size];
        }
    };

    public ChatRcPressGive(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("order_item_no")){
                order_item_no = jsonObj.optString("order_item_no");
            }

            if (jsonObj.has("time_press")){
                // optInt turns numeric strings into numbers, so "time_press":"12" yields 12, while
                // a value that is not a number yields 0.
                time_press = jsonObj.optInt("time_press");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // A null order_item_no is left out of the JSON by put, but time_press is always
            // written, as 0 if it was never set.
            jsonObj.put("order_item_no", order_item_no);
            jsonObj.put("time_press", time_press);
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
