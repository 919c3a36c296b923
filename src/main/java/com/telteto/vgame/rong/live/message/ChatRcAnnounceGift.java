/*
 * Decodes and encodes a gift announcement as a UTF-8 JSON payload whose keys match the field
 * names. The byte-array constructor logs the decoded text, then assigns each key that is present.
 * encode writes the fields back, omitting null ones. The nested DataUser type exposes user
 * attributes through getters only. The Parcel methods move no data.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcAnnounceGift {

	/**
	 * These fields are package-private and have no setters. Apart from the byte-array constructor,
	 * only code in this package can assign them before encode.
	 */
	String gift_id;
	String gift_name;
	String englishName;
	String action_type;
	String isCartoon;
	String data_send;
	String data_receive;
	String data_warp;

	/**
	 * Read-only holder for user attributes. This file never fills or parses it, and its
	 * package-private fields can be assigned only from within the package.
	 */
	public static class DataUser {
		String user_id;
		String user_logo;
		String user_name;
		String is_vip;
		String vip_rank;
		String user_level;

		public String getIs_vip() {

			return is_vip;
		}

		public String getUser_id() {

			return user_id;
		}

		public String getUser_level() {

			return user_level;
		}

		public String getUser_logo() {

			return user_logo;
		}

		public String getUser_name() {

			return user_name;
		}

		public String getVip_rank() {

			return vip_rank;
		}
	}

	public ChatRcAnnounceGift() {
	}

	public int describeContents() {

		return 0;
	}

	/**
	 * Writes nothing, and the Parcel constructor below reads nothing, so every field stays null on
	 * that path.
	 */
	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcAnnounceGift(Parcel source) {

	}

	public byte[] encode() {

		JSONObject data = new JSONObject();
		byte[] arr = null;
		try {
			// A null value makes JSONObject.put remove the key, so fields never assigned are
			// absent from the payload.
			data.put("gift_id", gift_id);
			data.put("gift_name", gift_name);
			data.put("englishName", englishName);
			data.put("isCartoon", isCartoon);
			data.put("action_type", action_type);
			data.put("data_send", data_send);
			data.put("data_receive", data_receive);
			data.put("data_warp", data_warp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// UTF-8 is always supported, so null is returned only if this unexpected catch runs.
			arr = data.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return arr;
	}

	public ChatRcAnnounceGift(byte[] bytes) {

		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Logs the decoded text before parsing, so a payload that fails to parse is still
		// recorded; if decoding failed, the log shows null.
		Logger.log("ChatRcAnnounceGift jsonStr :" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			// Keys absent from the payload leave their fields null. optString returns any JSON
			// value as text.
			if (json.has("gift_id"))
				gift_id = json.optString("gift_id");
			if (json.has("gift_name"))
				gift_name = json.optString("gift_name");
			if (json.has("englishName"))
				englishName = json.optString("englishName");
			if (json.has("action_type"))
				action_type = json.optString("action_type");
			if (json.has("isCartoon"))
				isCartoon = json.optString("isCartoon");
			// data_send, data_receive and data_warp keep any nested JSON as its text form; nothing
			// here parses them into DataUser.
			if (json.has("data_send"))
				data_send = json.optString("data_send");
			if (json.has("data_receive"))
				data_receive = json.optString("data_receive");
			if (json.has("data_warp"))
				data_warp = json.optString("data_warp");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getAction_type() {

		return action_type;
	}

	public String getData_receive() {

		return data_receive;
	}

	public String getData_send() {

		return data_send;
	}

	public String getData_warp() {

		return data_warp;
	}

	public String getEnglishName() {

		return englishName;
	}

	public String getGift_id() {

		return gift_id;
	}

	public String getGift_name() {

		return gift_name;
	}

	public String getIsCartoon() {

		return isCartoon;
	}
}
