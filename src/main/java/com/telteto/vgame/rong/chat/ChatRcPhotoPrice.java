/*
 * Holds a priced photo message as eight strings and converts it to and from UTF-8 JSON bytes. The
 * byte-array constructor decodes and parses the JSON, then copies each key it finds into the
 * matching field. encode builds a JSON object from the current fields and returns its UTF-8 bytes.
 * Fields start as empty strings, so anything absent from the input or never set stays empty, and
 * the getters and setters read and replace them directly with no checks.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPhotoPrice {

    public ChatRcPhotoPrice() {

    }

    /**
     * Decoding failures do not propagate: malformed JSON throws JSONException, which is caught and
     * printed before any field is assigned, so the object keeps its empty defaults. A null data
     * array makes the String constructor throw NullPointerException, which is not caught here.
     */
    public ChatRcPhotoPrice(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is copied only when present, so a missing key keeps the field's current
            // value. optString turns non-string values into text, e.g. {"amount": 100} gives
            // amount "100".
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("url_thumbnail"))
                imgThumbnail = jsonObj.optString("url_thumbnail");
            if (jsonObj.has("url_original"))
                imgOriginal = jsonObj.optString("url_original");
            if(jsonObj.has("is_secure"))
                is_secure = jsonObj.optString("is_secure");
            if(jsonObj.has("amount"))
                amount = jsonObj.optString("amount");
            if(jsonObj.has("order_no"))
                order_no = jsonObj.optString("order_no");
            if(jsonObj.has("frame_width"))
                frame_width = jsonObj.optString("frame_width");
            if(jsonObj.has("frame_height"))
                frame_height = jsonObj.optString("frame_height");


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes all eight keys. A field set to null through its setter is dropped by put, so decoding
     * that output gives back "" for it, not null. Numbers that were read as strings are written
     * back as strings.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("url_thumbnail", imgThumbnail);
            json.put("url_original", imgOriginal);
            json.put("is_secure", is_secure);
            json.put("amount", amount);
            json.put("order_no", order_no);
            json.put("frame_width", frame_width);
            json.put("frame_height", frame_height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the UTF-8 conversion throws, so callers must handle a null result.
        return null;
    }

    public int describeContents() {
        return 0;

    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatRcPhotoPrice(Parcel p) {

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public void setImgThumbnail(String imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }

    public String getImgOriginal() {
        return imgOriginal;
    }

    public void setImgOriginal(String imgOriginal) {
        this.imgOriginal = imgOriginal;
    }

    public String getIs_secure() {
        return is_secure;
    }

    public void setIs_secure(String is_secure) {
        this.is_secure = is_secure;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {this.order_no=order_no;}

    public String getFrame_width() {
        return frame_width;
    }

    public void setFrame_width(String frame_width) {
        this.frame_width = frame_width;
    }

    public String getFrame_height() {
        return frame_height;
    }

    public void setFrame_height(String frame_height) {
        this.frame_height = frame_height;
    }

    private String content = "";
    private String imgThumbnail = "";
    private String imgOriginal = "";
    private String is_secure = "";
    private String amount = "";
    private String order_no = "";
    private String frame_width = "";
    private String frame_height = "";
}
