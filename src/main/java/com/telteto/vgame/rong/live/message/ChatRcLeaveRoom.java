/*
 * Carries a user id, a room id and a content string, and converts them to and from UTF-8 JSON
 * bytes under keys equal to the field names.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcLeaveRoom {

	private String user_id;
	private String room_id;
	private String content;

	public ChatRcLeaveRoom() {

	}

	public int describeContents() {
		return 0;
	}

	public byte[] encode() {
		// A null field is left out of the JSON, because Android's JSONObject.put removes a key
		// whose value is null.
		JSONObject object = new JSONObject();
		try {
			object.put("user_id", user_id);
			object.put("room_id", room_id);
			object.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonString = object.toString();

		try {
			// Every Java platform supports UTF-8, so reaching the null return is not expected.
			return jsonString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getContent() {
		return content;
	}

	public String getRoom_id() {
		return room_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	// From byte array to message object
	public ChatRcLeaveRoom(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Bad JSON is printed by the catch and leaves all three fields null. A valid object
			// that lacks a key leaves only that field null.
			JSONObject object = new JSONObject(jsonStr);
			if (object.has("user_id")) {
				this.user_id = object.optString("user_id");
			}
			if (object.has("room_id")) {
				this.room_id = object.optString("room_id");
			}
			if (object.has("content")) {
				this.content = object.optString("content");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ChatRcLeaveRoom(Parcel in) {
	}
}
