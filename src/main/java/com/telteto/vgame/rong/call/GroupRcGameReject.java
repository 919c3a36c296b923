/*
 * Converts six string fields between a UTF-8 JSON byte payload and a Java object: a group id and
 * game id, a game name, another user's id and name, and message text. encode writes each non-null
 * field under its key. The byte-array constructor logs the decoded text, parses it and copies back
 * each key present, so encoding and then decoding restores every non-null value. The getters and
 * setters expose the fields one by one and share no other state.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;
import app.log.Logger;

import java.io.UnsupportedEncodingException;

public class GroupRcGameReject implements Parcelable {
    private String group_id;
    private String game_id;
    /**
     * These three default to "" and the other three to null, so the same missing key yields "" or
     * null depending on the field.
     */
    private String other_user_name="";
    private String other_user_id="";
    private String game_name;
    private String messages="";

    /**
     * An absent key keeps the field's default. A key present with a non-string value is stored as
     * its text form, so {"game_id":9} gives game_id "9". A null data array throws before any
     * catch.
     */
    public GroupRcGameReject(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Logger.log("GroupRcInviteGame : " + jsonStr);
            // If decoding failed, jsonStr is null here. A JSONException is printed and not
            // rethrown, so fields after the failing read keep their initial values.
            JSONObject json = new JSONObject(jsonStr);
            if (json.has("group_id"))
                group_id = json.optString("group_id");
            if (json.has("game_id"))
                game_id = json.optString("game_id");
            if (json.has("game_name"))
                game_name = json.optString("game_name");
            if (json.has("other_user_id"))
                other_user_id = json.optString("other_user_id");
            if (json.has("other_user_name"))
                other_user_name = json.optString("other_user_name");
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


    public static final Creator<GroupRcGameReject> CREATOR = new Creator<GroupRcGameReject>() {
        public GroupRcGameReject createFromParcel(Parcel source) {
            return new GroupRcGameReject(source);
        }

        public GroupRcGameReject[] newArray(int size) {
            return new GroupRcGameReject[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcGameReject(Parcel in) {

    }

    public GroupRcGameReject() {
    }

    /**
     * Example: with only group_id "g1" set, the output holds group_id "g1" plus the three
     * empty-string keys. game_id and game_name are dropped because put removes null values.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {

            json.put("group_id", group_id);
            json.put("game_id",game_id);
            json.put("game_name",game_name);
            json.put("other_user_id",other_user_id);
            json.put("other_user_name",other_user_name);

            json.put("messages",messages);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();

        try {
            // Every Java platform must support UTF-8, so the bytes come back and the null return
            // is not taken in practice.
            return jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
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

    public String getOther_user_id() {
        return other_user_id;
    }

    public String getOther_user_name() {
        return other_user_name;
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

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public void setOther_user_name(String other_user_name) {
        this.other_user_name = other_user_name;
    }
}
