/*
 * Holds an admin-add notice and converts it to and from UTF-8 JSON bytes. The notice has a string
 * id and extra, plus integer counts and level. The byte-array constructor fills fields from
 * whichever keys are present, and encode writes all four back.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatroomAdminAdd {
    private String id;
    private String extra;
    /**
     * Integers default to 0, so a payload without counts or level decodes the same as one that
     * sends 0.
     */
    private int counts;
    private int level;


    public ChatroomAdminAdd() {
    }

    public int getCounts() {
        return counts;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }


    public ChatroomAdminAdd(Parcel in) {
    }


    /**
     * byte[]转成message
     */
    public ChatroomAdminAdd(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("id")) {
                id = jsonObj.optString("id");
            }
            if (jsonObj.has("counts")) {
                // optInt also coerces numeric strings, so "counts": "5" gives 5. A value that
                // cannot be read as a number gives 0.
                counts = jsonObj.optInt("counts");
            }
            if (jsonObj.has("level")) {
                level = jsonObj.optInt("level");
            }
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Message转成byte[], 用于消息进行编码
     */
    public byte[] encode() {
        // counts and level are always written, even when 0. A null id or extra is dropped because
        // put with null removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("counts", counts);
            jsonObject.put("level", level);
            jsonObject.put("extra", extra);
        } catch (JSONException err) {
            err.printStackTrace();
        }
        try {
            // This returns null only if UTF-8 encoding throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
