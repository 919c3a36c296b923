/*
 * Represents an announcement with room, gift, user and message fields, and converts it to and from
 * a UTF-8 JSON payload. encode puts the ten fields into a JSONObject under keys equal to their
 * names. The byte-array constructor parses the same key set back, so encoding and then decoding
 * restores each field. Fields start as null; null ones are omitted on encode and stay null on
 * decode. The Parcel methods carry no data.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcAnnounceAll {

	/**
	 * These ten string fields stay null until set or decoded. Values such as is_vip and user_level
	 * are held as text and never interpreted here.
	 */
	private String room_id;
	private String gift_id;
	private String user_id;
	private String user_logo;
	private String user_name;
	private String announce_gachapon;
	private String message;
	private String is_vip;
	private String vip_rank_image;
	private String user_level;

	public ChatRcAnnounceAll() {
	}

	public int describeContents() {

		return 0;
	}

	/**
	 * Writes nothing, so only encode and the byte-array constructor move these fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Reads nothing from the Parcel, so every field stays null.
	 */
	public ChatRcAnnounceAll(Parcel source) {

	}

	public byte[] encode() {

		JSONObject data = new JSONObject();
		byte[] arr = null;
		try {
			// A null field disappears from the output because JSONObject.put removes the key; for
			// example, with only room_id "7" set the result is {"room_id":"7"}.
			data.put("room_id", room_id);
			data.put("gift_id", gift_id);
			data.put("user_id", user_id);
			data.put("user_logo", user_logo);
			data.put("user_name", user_name);
			data.put("announce_gachapon", announce_gachapon);
			data.put("message", message);
			data.put("is_vip", is_vip);
			data.put("vip_rank_image", vip_rank_image);
			data.put("user_level", user_level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// UTF-8 is always supported, so this catch is not expected to run; if it did, the
			// method would return null.
			arr = data.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Accepts bytes in the form encode produces. If the text is not valid JSON, the exception is
	 * printed and every field remains null.
	 */
	public ChatRcAnnounceAll(byte[] bytes) {

		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			// Each has check leaves a field null when its key is absent rather than writing an
			// empty string. optString converts other JSON types to text, so {"user_level":5} gives
			// user_level "5".
			if (json.has("room_id"))
				room_id = json.optString("room_id");
			if (json.has("gift_id"))
				gift_id = json.optString("gift_id");
			if (json.has("user_id"))
				user_id = json.optString("user_id");
			if (json.has("user_logo"))
				user_logo = json.optString("user_logo");
			if (json.has("user_name"))
				user_name = json.optString("user_name");
			if (json.has("announce_gachapon"))
				announce_gachapon = json.optString("announce_gachapon");
			if (json.has("message"))
				message = json.optString("message");
			if (json.has("is_vip"))
				is_vip = json.optString("is_vip");
			if (json.has("vip_rank_image"))
				vip_rank_image = json.optString("vip_rank_image");
			if (json.has("user_level"))
				user_level = json.optString("user_level");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getAnnounce_gachapon() {

		return announce_gachapon;
	}

	public String getGift_id() {

		return gift_id;
	}

	public String getIs_vip() {

		return is_vip;
	}

	public String getMessage() {

		return message;
	}

	public String getRoom_id() {

		return room_id;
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

	public String getVip_rank_image() {

		return vip_rank_image;
	}

	public void setAnnounce_gachapon(String announce_gachapon) {

		this.announce_gachapon = announce_gachapon;
	}

	public void setGift_id(String gift_id) {

		this.gift_id = gift_id;
	}

	public void setIs_vip(String is_vip) {

		this.is_vip = is_vip;
	}

	public void setMessage(String message) {

		this.message = message;
	}

	public void setRoom_id(String room_id) {

		this.room_id = room_id;
	}

	public void setUser_id(String user_id) {

		this.user_id = user_id;
	}

	public void setUser_level(String user_level) {

		this.user_level = user_level;
	}

	public void setUser_logo(String user_logo) {

		this.user_logo = user_logo;
	}

	public void setUser_name(String user_name) {

		this.user_name = user_name;
	}

	public void setVip_rank_image(String vip_rank_image) {

		this.vip_rank_image = vip_rank_image;
	}
}
