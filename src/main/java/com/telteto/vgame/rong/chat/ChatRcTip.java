/*
 * Holds a tip message's name, title and amount as strings and converts them to and from UTF-8 JSON
 * bytes. The byte constructor copies each present key into its field, and encode writes all three
 * back under the same keys, logging the JSON first.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcTip {

    public ChatRcTip() {

    }

    /**
     * Malformed JSON is printed and swallowed, leaving all three fields "". amount is kept as text
     * with no numeric check, e.g. {"amount": 5} stores "5".
     */
    public ChatRcTip(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("name"))
                name = jsonObj.optString("name");
            if (jsonObj.has("title"))
                title = jsonObj.optString("title");
            if(jsonObj.has("amount"))
                amount = jsonObj.optString("amount");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null field is omitted from the output. The method returns null only if the UTF-8
     * conversion throws.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("title", title);
            json.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Logger.debug("ChatRcTip : encode " + json.toString());
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int describeContents() {
        return 0;

    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatRcTip(Parcel p) {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String name = "";
    private String title = "";
    private String amount = "";
}
