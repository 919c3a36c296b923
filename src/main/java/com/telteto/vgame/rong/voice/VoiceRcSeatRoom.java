/*
 * Carries a voice room seat message, with title, content, imgUrl, url, extra and seat_list
 * strings, as UTF-8 JSON bytes. encode turns the fields into the bytes and the byte[] constructor
 * reads them back, while the Parcel path keeps no data. url, extra and seat_list default to ""
 * while title, content and imgUrl default to null.
 */
package com.telteto.vgame.rong.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRcSeatRoom  implements Parcelable {


    public VoiceRcSeatRoom() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String title;
    private String content;
    private String imgUrl;
    /**
     * Field initializers run before any constructor body, so these three stay "" when no setter is
     * called or when decoded JSON lacks their key.
     */
    private String url="";
    private String extra="";
    private String seat_list="";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSeat_list() {
        return seat_list;
    }

    public void setSeat_list(String seat_list) {
        this.seat_list = seat_list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
    public static final Creator<VoiceRcSeatRoom> CREATOR = new Creator<VoiceRcSeatRoom>() {

        @Override
        public VoiceRcSeatRoom createFromParcel(Parcel source) {
            // The Parcel constructor reads nothing, so each instance made here has "" in url,
            // extra and seat_list and null in the other three fields.
            return new VoiceRcSeatRoom(source);
        }

        @Override
        public VoiceRcSeatRoom[] newArray(int size) {
            return new VoiceRcSeatRoom[size];
        }
    };

    // Nothing is read from the parcel.
    public VoiceRcSeatRoom(Parcel in) {
    }


    public byte[] encode() {

        JSONObject contentMsg = new JSONObject();


        // org.json omits keys put with a null value, so a new instance with nothing set encodes
        // only url, extra and seat_list, each as an empty string.
        try {
            contentMsg.put("title", this.title);
            contentMsg.put("content", this.content);
            contentMsg.put("imgUrl", this.imgUrl);
            contentMsg.put("url", this.url);
            contentMsg.put("extra", this.extra);
            contentMsg.put("seat_list", this.seat_list);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 support is required of every Java platform, so this null return is not
            // expected in practice.
            return contentMsg.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public VoiceRcSeatRoom(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject e = new JSONObject(jsonStr);
            // Each field is overwritten only when its key exists; a missing key keeps the field's
            // default, null or "" as set above.
            if (e.has("title")) {
                this.title = e.optString("title");
            }

            if (e.has("content")) {
                this.content = e.optString("content");
            }

            if (e.has("imgUrl")) {
                this.imgUrl = e.optString("imgUrl");
            }

            if (e.has("url")) {
                this.url = e.optString("url");
            }
            if (e.has("extra")) {
                this.extra = e.optString("extra");
            }
            if (e.has("seat_list")) {
                this.seat_list = e.optString("seat_list");
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }


    }
}
