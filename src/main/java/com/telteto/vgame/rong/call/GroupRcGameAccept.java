/*
 * Converts a group id, game id, game name and message text between a UTF-8 JSON byte payload and a
 * Java object. Callers fill the fields with setters and call encode to get bytes. The byte-array
 * constructor logs the decoded text, parses it and copies back each of the four keys that is
 * present. messages starts as an empty string, so encode writes it unless it is set to null; the
 * other three start null and are dropped from the JSON until set.
 */
package com.telteto.vgame.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.json.JSONException;
import app.log.Logger;

import java.io.UnsupportedEncodingException;

public class GroupRcGameAccept implements Parcelable {

    private String group_id;
    private String game_id;
    /**
     * Defaults to empty rather than null, so a payload without a messages key still yields "" from
     * getMessages.
     */
    private String messages="";
    private String game_name;

    public GroupRcGameAccept(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // The raw text is logged before parsing, so a payload that fails to parse still shows
            // up in the log.
            Logger.log("GroupRcInviteGame : " + jsonStr);
            // If decoding failed, jsonStr is null here. A JSONException is printed and not
            // rethrown, leaving later fields at their defaults.
            JSONObject json = new JSONObject(jsonStr);
            if (json.has("group_id"))
                group_id = json.optString("group_id");
            if (json.has("game_id"))
                game_id = json.optString("game_id");
            if (json.has("game_name"))
                game_name = json.optString("game_name");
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


    public static final Creator<GroupRcGameAccept> CREATOR = new Creator<GroupRcGameAccept>() {
        public GroupRcGameAccept createFromParcel(Parcel source) {
            return new GroupRcGameAccept(source);
        }

        public GroupRcGameAccept[] newArray(int size) {
            return new GroupRcGameAccept[size];
        }
    };

    /**
     * 不从 Parcel 读取任何字段。
     *
     * @param in
     */
    public GroupRcGameAccept(Parcel in) {

    }

    public GroupRcGameAccept() {
    }

    /**
     * put removes a field holding null, so decoding this output restores null for that field. For
     * example, game_id "7" with the rest unset encodes to an object holding just game_id "7" and
     * messages "".
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {

            json.put("group_id", group_id);
            json.put("game_id",game_id);
            json.put("game_name",game_name);
            json.put("messages",messages);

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
