/*
 * Converts six strings between a UTF-8 JSON byte payload and a Java object: title, content,
 * imgUrl, url, extra and camera_blur. The byte-array constructor parses the payload and copies
 * back each present key. encode writes the same six keys, so non-null values survive a round trip.
 * camera_blur is reached through getEye_open and setEye_open rather than accessors named after the
 * field.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;

public class GroupRcHelp implements Parcelable {
    /**
     * 标题
     */
    private String title;
    private String content;
    /**
     * 图片url
     */
    private String imgUrl;
    private String url = "";
    private String extra = "";
    /**
     * camera_blur, url and extra default to "", so they stay non-null and are always encoded
     * unless a setter stores null.
     */
    private String camera_blur = "";
    /**
     * A missing key keeps the field's default, and a non-string value is stored as text, so
     * {"camera_blur":1} gives "1". Nothing is logged here, and a null data array throws before
     * either catch.
     */
    public GroupRcHelp(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // If decoding failed, jsonStr is null here. A JSONException is printed and not
            // rethrown, leaving later fields at their initial values.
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
            if (jsonObj.has("camera_blur"))
                camera_blur = jsonObj.optString("camera_blur");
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


    public static final Creator<GroupRcHelp> CREATOR = new Creator<GroupRcHelp>() {
        public GroupRcHelp createFromParcel(Parcel source) {
            return new GroupRcHelp(source);
        }

        public GroupRcHelp[] newArray(int size) {
            return new GroupRcHelp[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcHelp(Parcel in) {

    }

    public GroupRcHelp() {
    }

    /**
     * put removes any key whose value is null, so with nothing set the output holds just url,
     * extra and camera_blur, each "".
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("imgUrl", imgUrl);
            json.put("url", url);
            json.put("extra", extra);
            json.put("camera_blur", camera_blur);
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

    /**
     * Reads the camera_blur field, which setEye_open below writes.
     */
    public String getEye_open() {
        return camera_blur;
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

    public void setEye_open(String camera_blur) {
        this.camera_blur = camera_blur;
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
