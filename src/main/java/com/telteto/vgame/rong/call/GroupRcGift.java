/*
 * Converts the strings title, content, imgUrl, url and extra between a UTF-8 JSON byte payload and
 * a Java object. Senders use the setters and encode. Receivers pass the bytes to the byte-array
 * constructor, which parses them and copies back each present key, reading the same five keys that
 * encode writes. This constructor does not log the payload.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

public class GroupRcGift implements Parcelable {
    /**
     * 标题
     */
    private String title;
    private String content;
    /**
     * 图片url
     */
    private String imgUrl;
    /**
     * url and extra start as "" and are therefore written by encode even when never set, while
     * title, content and imgUrl start null and are left out.
     */
    private String url = "";
    private String extra = "";

    /**
     * data must be non-null; the String constructor throws on a null array, and nothing here
     * catches that. If the text is not a JSON object, the error is printed and all five fields
     * keep their initial values.
     */
    public GroupRcGift(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // If decoding failed, jsonStr is null here. A JSONException is printed and not
            // rethrown, so fields not yet read keep their initial values.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title"))
                title = jsonObj.optString("title");
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("imgUrl"))
                imgUrl = jsonObj.optString("imgUrl");
            if (jsonObj.has("url"))
                url = jsonObj.optString("url");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    public static final Creator<GroupRcGift> CREATOR = new Creator<GroupRcGift>() {
        public GroupRcGift createFromParcel(Parcel source) {
            return new GroupRcGift(source);
        }

        public GroupRcGift[] newArray(int size) {
            return new GroupRcGift[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcGift(Parcel in) {

    }

    public GroupRcGift() {
    }

    /**
     * For example, with only title "Hi" set, the output holds title "Hi", url "" and extra "".
     * content and imgUrl are null, so put removes them.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("imgUrl", imgUrl);
            json.put("url", url);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();

        try {
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
