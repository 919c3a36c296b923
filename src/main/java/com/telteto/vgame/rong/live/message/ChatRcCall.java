/*
 * Maps five String fields to and from UTF-8 JSON: the byte[] constructor copies each key that is
 * present through its setter, and encode writes every non-null field back. The class implements
 * Parcelable, and CREATOR builds instances through the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcCall implements Parcelable {
    private String title;
    private String content;
    private String imgUrl;
    /**
     * url and extra start as empty strings, not null. After decoding a payload that omits their
     * keys they still read as "", while title, content and imgUrl read as null.
     */
    private String url = "";
    private String extra = "";


    public ChatRcCall(Parcel in) {
    }

    public ChatRcCall() {
    }

    public static final Creator<ChatRcCall> CREATOR = new Creator<ChatRcCall>() {
        @Override
        public ChatRcCall createFromParcel(Parcel in) {
            return new ChatRcCall(in);
        }

        @Override
        public ChatRcCall[] newArray(int size) {
            return new ChatRcCall[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Decoding {"title":"Hi"} sets title to "Hi" and leaves the other four fields at their
     * starting values. A null array throws NullPointerException out of the constructor, while a
     * JSONException from parsing is printed and changes no field.
     */
    public ChatRcCall(byte[] data) {
        String jsonstr = null;
        try {
            jsonstr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonstr);
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("imgUrl")) {
                setImgUrl(jsonObj.optString("imgUrl"));
            }
            if (jsonObj.has("url")) {
                setUrl(jsonObj.optString("url"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * put adds no key for a null value, so a freshly built object encodes with only url and extra,
     * both empty; title, content and imgUrl appear once they are set.
     */
    public byte[] encode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("content", content);
            obj.put("imgUrl", imgUrl);
            obj.put("url", url);
            obj.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
