/*
 * Converts five string fields between a UTF-8 JSON byte payload and a Java object. A sender
 * creates the object with the no-argument constructor, fills it through the setters and calls
 * encode. A receiver hands those bytes to the byte-array constructor, which copies back each key
 * it finds. Because encode writes the same keys the constructor reads, a round trip keeps every
 * non-null field. A null field is left out of the JSON and comes back null.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;
import app.log.Logger;

import java.io.UnsupportedEncodingException;

public class GroupRcEndService implements Parcelable {
    /**
     * All five fields start null, and only the byte-array constructor and the setters assign them.
     */
    private String end_type;
    private String content;
    private String group_id;
    private String message_end;
    private String call_time;


    /**
     * The data array must be non-null, because the String constructor throws on null and nothing
     * here catches it. A key absent from the JSON leaves its field null. A non-string value is
     * stored as text, so {"call_time":120} gives call_time "120".
     */
    public GroupRcEndService(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Logger.log("CP:Group:end_call json "+jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // If decoding failed, jsonStr is still null here. A JSONException is printed and
            // not rethrown, so fields not yet read stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("end_type"))
                end_type = jsonObj.optString("end_type");
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("group_id"))
                group_id = jsonObj.optString("group_id");
            if (jsonObj.has("message_end"))
                message_end = jsonObj.optString("message_end");
            if (jsonObj.has("call_time"))
                call_time = jsonObj.optString("call_time");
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


    public static final Creator<GroupRcEndService> CREATOR = new Creator<GroupRcEndService>() {
        public GroupRcEndService createFromParcel(Parcel source) {
            return new GroupRcEndService(source);
        }

        public GroupRcEndService[] newArray(int size) {
            return new GroupRcEndService[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcEndService(Parcel in) {

    }

    public GroupRcEndService() {
    }

    /**
     * JSONObject.put removes the key when the value is null rather than storing JSON null, so a
     * field that was never set is absent from the output. For example, setting only end_type to
     * "1" encodes as {"end_type":"1"}.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("end_type", end_type);
            json.put("content", content);
            json.put("group_id", group_id);
            json.put("message_end", message_end);
            json.put("call_time", call_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();

        try {
            // Every Java platform must support UTF-8, so in practice this returns the bytes and
            // the null branch is not taken.
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCall_time() {
        return call_time;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_type() {
        return end_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMessage_end() {
        return message_end;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMessage_end(String message_end) {
        this.message_end = message_end;
    }
}
