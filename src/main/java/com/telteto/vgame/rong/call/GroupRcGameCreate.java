/*
 * Converts a group id, game id, game name, a data_user string and message text between a UTF-8
 * JSON byte payload and a Java object. The sender sets the fields and calls encode. The receiver's
 * byte-array constructor logs the decoded text and copies back each present key, using the same
 * five keys that encode writes. data_user and messages default to empty strings, so they are
 * always encoded unless set to null, while the id and name fields are omitted until set.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;
import app.log.Logger;

import java.io.UnsupportedEncodingException;

public class GroupRcGameCreate implements Parcelable {

    private String group_id;
    private String game_id;
    private String messages="";
    private String game_name;
    /**
     * Carried as one opaque string: encode writes it and the constructor reads it back without
     * looking inside it.
     */
    private String data_user="";

    /**
     * If the bytes do not parse as a JSON object, the error is printed and every field keeps its
     * initial value: three nulls and two empty strings.
     */
    public GroupRcGameCreate(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Logger.log("GroupRcInviteGame : " + jsonStr);
            // If decoding failed, jsonStr is null here. A JSONException is printed and not
            // rethrown, so fields not yet read keep their initial values.
            JSONObject json = new JSONObject(jsonStr);
            if (json.has("group_id"))
                group_id = json.optString("group_id");
            if (json.has("game_id"))
                game_id = json.optString("game_id");
            if (json.has("game_name"))
                game_name = json.optString("game_name");
            if (json.has("data_user"))
                data_user = json.optString("data_user");
            if (json.has("messages"))
                messages = json.optString("messages");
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


    public static final Creator<GroupRcGameCreate> CREATOR = new Creator<GroupRcGameCreate>() {
        public GroupRcGameCreate createFromParcel(Parcel source) {
            return new GroupRcGameCreate(source);
        }

        public GroupRcGameCreate[] newArray(int size) {
            return new GroupRcGameCreate[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcGameCreate(Parcel in) {

    }

    public GroupRcGameCreate() {
    }

    /**
     * put declares JSONException, which forces the catch below; a null value passed to put removes
     * that key instead of storing it.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {

            json.put("group_id", group_id);
            json.put("game_id",game_id);
            json.put("game_name",game_name);
            json.put("data_user",data_user);
            json.put("messages",messages);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();

        try {
            // Every Java platform must support UTF-8, so this returns the encoded bytes and the
            // null branch is not taken in practice.
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getData_user() {
        return data_user;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMessages() {
        return messages;
    }

    public void setData_user(String data_user) {
        this.data_user = data_user;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
