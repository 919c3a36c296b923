/*
 * Holds a payload of user details and gift data, encodes it as UTF-8 JSON bytes and decodes it
 * back from them. The six keys encode writes are the same six the byte-array constructor reads.
 * stop_send_gift is outside the JSON in both directions, so it is set and read only through its
 * accessors.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcGift {

	private String user_id;
	private String user_name;
	private String user_logo;
	private String is_vip;
	private String gift;
	private String receive_bonus_text;
	private String stop_send_gift;

	public ChatRcGift() {
	}

	public ChatRcGift(Parcel in) {

	}

	public int describeContents() {
		return 0;
	}

	public byte[] encode() {

		JSONObject object = new JSONObject();

		// Null fields produce no key, so decoding such bytes leaves the matching fields null.
		try {
			object.put("user_id", user_id);
			object.put("user_name", user_name);
			object.put("user_logo", user_logo);
			object.put("is_vip", is_vip);
			object.put("gift", gift);
			object.put("receive_bonus_text", receive_bonus_text);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonString = object.toString();

		try {
			// UTF-8 support is required on every Java platform, so the null return below is not
			// expected in practice.
			return jsonString.getBytes("UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getGift() {
		return gift;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public String getReceive_bonus_text() {
		return receive_bonus_text;
	}

	public String getStop_send_gift() {
		return stop_send_gift;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public void setReceive_bonus_text(String receive_bonus_text) {
		this.receive_bonus_text = receive_bonus_text;
	}

	public void setStop_send_gift(String stop_send_gift) {
		this.stop_send_gift = stop_send_gift;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	// From byte array to message object
	public ChatRcGift(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
			// The raw text is logged before parsing, so input that later fails to parse still
			// shows up in the log.
			Logger.log("ChatRcGift : " + jsonStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// A parse failure is printed by the catch below and leaves all fields null.
			JSONObject object = new JSONObject(jsonStr);

			if (object.has("user_id")) {
				this.user_id = object.optString("user_id");
			}

			if (object.has("user_name")) {
				this.user_name = object.optString("user_name");
			}

			if (object.has("user_logo")) {
				this.user_logo = object.optString("user_logo");
			}

			if (object.has("is_vip")) {
				this.is_vip = object.optString("is_vip");
			}

			if (object.has("gift")) {
				// gift is kept as text. If the sender put a nested object under this key,
				// optString returns its JSON string form.
				this.gift = object.optString("gift");
			}

			if (object.has("receive_bonus_text")) {
				this.receive_bonus_text = object.optString("receive_bonus_text");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
