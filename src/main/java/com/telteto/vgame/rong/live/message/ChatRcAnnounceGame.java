/*
 * Models a game announcement with user details, Thai and English message texts, a link and a game
 * data string, and converts it to and from a UTF-8 JSON payload. encode writes each of the eleven
 * fields under its own name, and the byte-array constructor reads the same keys back. The two
 * therefore round-trip every non-null field. Null fields are omitted when encoding and missing
 * keys leave fields null when decoding. The Parcel methods move no data.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcAnnounceGame {

	private String room_id;
	private String user_id;
	private String user_logo;
	private String user_name;
	/**
	 * message_th and message_en are carried side by side; neither is chosen or combined here.
	 */
	private String message_th;
	private String is_vip;
	private String vip_rank_image;
	private String user_level;
	private String link;
	private String message_en;
	/**
	 * Held as plain text even if the payload holds a nested JSON value in this key.
	 */
	private String data_game;

	public ChatRcAnnounceGame() {
	}

	public int describeContents() {

		return 0;
	}

	/**
	 * Writes nothing to the Parcel, and the Parcel constructor below reads nothing.
	 */
	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcAnnounceGame(Parcel source) {

	}

	public byte[] encode() {

		JSONObject data = new JSONObject();
		byte[] arr = null;
		try {
			// JSONObject.put removes a key whose value is null, so unset fields never appear in
			// the output.
			data.put("room_id", room_id);
			data.put("user_id", user_id);
			data.put("user_logo", user_logo);
			data.put("user_name", user_name);
			data.put("message_th", message_th);
			data.put("message_en", message_en);
			data.put("is_vip", is_vip);
			data.put("vip_rank_image", vip_rank_image);
			data.put("user_level", user_level);
			data.put("link", link);
			// data_game is written as a JSON string; a nested object decoded into it goes back out
			// as quoted text, not as an object.
			data.put("data_game", data_game);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// UTF-8 is a required charset, so this catch should not run; if it did, null would be
			// returned.
			arr = data.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Parses bytes shaped like encode's output. Invalid JSON is printed and leaves all fields
	 * null, since parsing throws before any field is set.
	 */
	public ChatRcAnnounceGame(byte[] bytes) {

		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			// Each key is read only if present, keeping null otherwise. optString gives a
			// non-string value's text, so {"data_game":{"a":1}} stores the string {"a":1}.
			if (json.has("room_id"))
				room_id = json.optString("room_id");
			if (json.has("user_id"))
				user_id = json.optString("user_id");
			if (json.has("user_logo"))
				user_logo = json.optString("user_logo");
			if (json.has("user_name"))
				user_name = json.optString("user_name");
			if (json.has("message_th"))
				message_th = json.optString("message_th");
			if (json.has("is_vip"))
				is_vip = json.optString("is_vip");
			if (json.has("vip_rank_image"))
				vip_rank_image = json.optString("vip_rank_image");
			if (json.has("user_level"))
				user_level = json.optString("user_level");
			if (json.has("link"))
				link = json.optString("link");
			if (json.has("message_en"))
				message_en = json.optString("message_en");
			if (json.has("data_game"))
				data_game = json.optString("data_game");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getData_game() {

		return data_game;
	}

	public String getIs_vip() {

		return is_vip;
	}

	public String getLink() {

		return link;
	}

	public String getMessage_en() {

		return message_en;
	}

	public String getMessage_th() {

		return message_th;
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

	public void setData_game(String data_game) {

		this.data_game = data_game;
	}

	public void setIs_vip(String is_vip) {

		this.is_vip = is_vip;
	}

	public void setLink(String link) {

		this.link = link;
	}

	public void setMessage_en(String message_en) {

		this.message_en = message_en;
	}

	public void setMessage_th(String message_th) {

		this.message_th = message_th;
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
