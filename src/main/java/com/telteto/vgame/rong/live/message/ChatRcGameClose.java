/*
 * Carries a group id and two message texts, and converts them to and from UTF-8 JSON bytes under
 * keys equal to the field names.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcGameClose {

	/**
	 * These fields are package-private, so classes in this package can read and assign them
	 * directly without the accessors.
	 */
	String group_id;
	String message_th_text;
	String message_en_text;

	public ChatRcGameClose() {

	}

	public int describeContents() {
		return 0;
	}

	public byte[] encode() {

		// A null field leaves its key out of the output, because Android's JSONObject.put removes
		// the mapping when given a null value.
		JSONObject object = new JSONObject();
		try {

			object.put("group_id", group_id);
			object.put("message_th_text", message_th_text);
			object.put("message_en_text", message_en_text);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonString = object.toString();
		try {
			return jsonString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getMessage_en_text() {
		return message_en_text;
	}

	public String getMessage_th_text() {
		return message_th_text;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setMessage_en_text(String message_en_text) {
		this.message_en_text = message_en_text;
	}

	public void setMessage_th_text(String message_th_text) {
		this.message_th_text = message_th_text;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	// From byte array to message object
	public ChatRcGameClose(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject object = new JSONObject(jsonStr);
			// The parsed object is logged before any field is read. Malformed input throws on the
			// line above and is never logged here.
			Logger.log("ChatRcGameClose " + object);
			if (object.has("group_id")) {
				// Each key is read only when it is present. An absent key keeps its field null.
				group_id = object.optString("group_id");
			}
			if (object.has("message_th_text")) {
				message_th_text = object.optString("message_th_text");
			}
			if (object.has("message_en_text")) {
				message_en_text = object.optString("message_en_text");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ChatRcGameClose(Parcel in) {

	}
}
